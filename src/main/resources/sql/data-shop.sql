-- 字典：商家与商品图片地址前缀；支付宝设置只放占位值，不是真的账号和密钥
INSERT IGNORE INTO tb_dictionary (code, val, description) VALUES
('SHOP_IMG', 'http://127.0.0.1/jincaizhi/shopimg/', '商家图片地址前缀'),
('GOODS_IMG', 'http://127.0.0.1/jincaizhi/goodsimg/', '商品图片地址前缀'),
('ALIPAY_PARTNER', 'PLACEHOLDER-PARTNER', '支付宝合作者身份ID（占位，上线时换成签约值）'),
('ALIPAY_SELLER', 'PLACEHOLDER-SELLER', '支付宝卖家账号（占位）'),
('ALIPAY_RSA_PRIVATE', 'PLACEHOLDER-NOT-A-KEY', '商户RSA私钥（占位，不是密钥）');
