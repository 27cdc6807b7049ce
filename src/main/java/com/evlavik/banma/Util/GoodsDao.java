/*
 * Builds a Goods from a price, an image and a count, all as strings, and serializes it to JSON
 * with fastjson.
 */
package com.evlavik.banma.Util;

import com.alibaba.fastjson.JSON;

import evlavik.entity.goods.Goods;

public class GoodsDao
{

    public static String entityRquest(String price, String img, String num)
    {
        Goods goods = new Goods();
        goods.setPrice(price);
        goods.setImg(img);
        goods.setNum(num);
        return JSON.toJSONString(goods);
    }

}
