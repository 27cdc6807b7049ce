/*
 * Converts org.json data into the app's entity beans, one static method per entity type. Public
 * methods take a single JSONObject or a list of them and copy named keys into setters with
 * optString, so a missing key becomes the empty string rather than null, and every value, numeric
 * or boolean, is stored as text. Where an object holds a nested JSONArray (article images,
 * activity images, activity replies, Wuguan replies, nested price categories), a JSONArray
 * overload or an inline loop builds the child list and attaches it to the parent. The class keeps
 * no state, so calls need no setup and may run in any order.
 */
package com.evlavik.banma.Util;

import com.evlavik.banma.Adapter.ActivityentityImage;

import evlavik.entity.activity.Activity;
import evlavik.entity.activitycategory.Activitycategory;
import evlavik.entity.activitypublish.Activityimg;
import evlavik.entity.activityreply.Activityreply;
import evlavik.entity.addresses.Addresses;
import evlavik.entity.area.Area;
import evlavik.entity.article.Article;
import evlavik.entity.articleimg.Articleimg;
import evlavik.entity.buildinfo.Buildinfo;
import evlavik.entity.cell.Cell;
import evlavik.entity.city.City;
import evlavik.entity.complaintletters.Complaintletters;
import evlavik.entity.convenientshop.Convenientshop;
import evlavik.entity.dictionary.Tips;
import evlavik.entity.exchargerecord.Exchargerecord;
import evlavik.entity.favourable.Favourable;
import evlavik.entity.gift.Gift;
import evlavik.entity.goodsorder.Goodsorder;
import evlavik.entity.luckactivity.Luckactivity;
import evlavik.entity.luckcategory.Luckcategory;
import evlavik.entity.member.Member;
import evlavik.entity.price.Price;
import evlavik.entity.pricecategory.Pricecategory;
import evlavik.entity.pricenew.Pricenew;
import evlavik.entity.pricenewcategory.Pricenewcategory;
import evlavik.entity.product.Product;
import evlavik.entity.province.Province;
import evlavik.entity.reply.Reply;
import evlavik.entity.reportType.ReportType;
import evlavik.entity.scoreRecord.Scorerecord;
import evlavik.entity.section.Section;
import evlavik.entity.sectioncategory.Sectioncategory;
import evlavik.entity.shop.Shop;
import evlavik.entity.shopcategory.Shopcategory;
import evlavik.entity.sysNotice.SysNotice;
import evlavik.entity.wuGuanReply.WuGuanReply;
import evlavik.entity.wuguan.Wuguan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONTOJAVA {

	/**
	 * Builds one Member from a single object rather than a list. Every key is read with optString,
	 * so an absent key leaves that field as "" and values such as points stay text.
	 */
	public static Member Member(JSONObject json) {
		Member member = new Member();
		member.setAddress(json.optString("address"));
		// Keeps only the text before the first space, so "1990-05-01 00:00:00" becomes
		// "1990-05-01". A missing birthday still works, because splitting "" yields one empty
		// element and index 0 exists.
		member.setBirthday(json.optString("birthday").split(" ")[0]);
		member.setPhoto(json.optString("photo"));
		member.setName(json.optString("name"));
		member.setSex(json.optString("sex"));
		member.setEmail(json.optString("email"));
		member.setEducation(json.optString("education"));
		member.setCellid(json.optString("cellid"));
		member.setCellTitle(json.optString("cellTitle"));
		member.setPhone(json.optString("phone"));
		member.setMarital(json.optString("marital"));
		member.setPoints(json.optString("points"));
		member.setSign(json.optString("sign"));
		member.setId(json.optString("id"));
		member.setLink(json.optString("link"));
		member.setStatus(json.optString("status"));
		return member;
	}

	/**
	 * Produces one SysNotice per input object, in input order. An empty input list gives an empty
	 * result. The input list is only read, never changed.
	 */
	public static ArrayList<SysNotice> SysNotice(ArrayList<JSONObject> jsonlist) {
		ArrayList<SysNotice> SysNoticelist = new ArrayList<SysNotice>();
		for (int i = 0; i < jsonlist.size(); i++) {
			SysNotice sysNotice = new SysNotice();
			sysNotice.setContent(jsonlist.get(i).optString("content"));
			sysNotice.setId(jsonlist.get(i).optString("id"));
			sysNotice.setTitle(jsonlist.get(i).optString("title"));
			SysNoticelist.add(sysNotice);
		}
		return SysNoticelist;
	}

	/**
	 * Each object becomes a Scorerecord with createDate, info and point copied as strings. No
	 * sorting, filtering or number parsing is done.
	 */
	public static ArrayList<Scorerecord> scorerecords(
			ArrayList<JSONObject> jsonList) {
		ArrayList<Scorerecord> scorerecordList = new ArrayList<Scorerecord>();
		for (int i = 0; i < jsonList.size(); i++) {
			Scorerecord scorerecord = new Scorerecord();
			scorerecord.setCreateDate(jsonList.get(i).optString("createDate"));
			scorerecord.setId(jsonList.get(i).optString("id"));
			scorerecord.setInfo(jsonList.get(i).optString("info"));
			scorerecord.setPoint(jsonList.get(i).optString("point"));
			scorerecordList.add(scorerecord);
		}
		return scorerecordList;
	}

	/**
	 * Builds Wuguan entries and, when an object carries a "repList" array, a nested list of
	 * WuGuanReply. That list is built inline here rather than through a helper overload.
	 */
	public static ArrayList<Wuguan> Wuguan(ArrayList<JSONObject> jsonlist) {
		ArrayList<Wuguan> Wuguanlist = new ArrayList<Wuguan>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Wuguan wuguan = new Wuguan();
			wuguan.setContent(jsonlist.get(i).optString("content"));
			wuguan.setId(jsonlist.get(i).optString("id"));
			wuguan.setTitle(jsonlist.get(i).optString("title"));
			wuguan.setContent(jsonlist.get(i).optString("content"));
			wuguan.setCreatedate(jsonlist.get(i).optString("createdate"));
			// optJSONArray returns null when "repList" is absent or is not an array. In that case
			// setRepList is never called and the entity keeps its own default.
			JSONArray array = jsonlist.get(i).optJSONArray("repList");
			if (array != null) {
				// Any array that is present passes this test, so an empty "repList" still stores
				// an empty reply list on the Wuguan.
				if (array.length() >= 0) {
					ArrayList<WuGuanReply> arrayList = new ArrayList<WuGuanReply>();
					// Each element is read through optJSONObject, so the entries of "repList" are
					// expected to be JSON objects carrying id, content, photo, createdate and
					// creatorName.
					for (int j = 0; j < array.length(); j++) {
						WuGuanReply guanReply = new WuGuanReply();
						guanReply.setId(array.optJSONObject(j).optString("id"));
						guanReply.setContent(array.optJSONObject(j).optString(
								"content"));
						guanReply.setPhoto(array.optJSONObject(j).optString(
								"photo"));
						guanReply.setCreatedate(array.optJSONObject(j)
								.optString("createdate"));
						guanReply.setCreatorName(array.optJSONObject(j)
								.optString("creatorName"));
						arrayList.add(guanReply);
					}
					wuguan.setRepList(arrayList);
				}
			}

			Wuguanlist.add(wuguan);
		}
		return Wuguanlist;
	}

	/**
	 * Maps each object's "picurl" key to imageUrl for the adapter's image entity. The private
	 * overload with the same name further down builds Activityimg entities instead.
	 */
	public static ArrayList<ActivityentityImage> Activityimg(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<ActivityentityImage> imageList = new ArrayList<ActivityentityImage>();
		for (int i = 0; i < jsonlist.size(); i++) {
			ActivityentityImage activityimg = new ActivityentityImage();
			activityimg.setImageUrl(jsonlist.get(i).optString("picurl"));
			activityimg.setInfo(jsonlist.get(i).optString("info"));
			imageList.add(activityimg);
		}
		return imageList;
	}

	/**
	 * Copies only "id" and "name" into each Province. City, Shopcategory, Activitycategory,
	 * Sectioncategory, Area and ReportType below follow the same two-key pattern, differing only
	 * in the entity type they create.
	 */
	public static ArrayList<Province> Provice(ArrayList<JSONObject> jsonlist) {
		ArrayList<Province> provincelist = new ArrayList<Province>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Province province = new Province();
			province.setId(jsonlist.get(i).optString("id"));
			province.setName(jsonlist.get(i).optString("name"));
			provincelist.add(province);
		}
		return provincelist;
	}

	/**
	 * Output order matches input order. Ids stay strings, so a caller comparing them with numbers
	 * must parse them itself.
	 */
	public static ArrayList<City> City(ArrayList<JSONObject> jsonlist) {
		ArrayList<City> Citylist = new ArrayList<City>();
		for (int i = 0; i < jsonlist.size(); i++) {
			City city = new City();
			city.setId(jsonlist.get(i).optString("id"));
			city.setName(jsonlist.get(i).optString("name"));
			Citylist.add(city);
		}
		return Citylist;
	}

	public static ArrayList<Shopcategory> shopCategory(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Shopcategory> Shoplist = new ArrayList<Shopcategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Shopcategory shop = new Shopcategory();
			shop.setId(jsonlist.get(i).optString("id"));
			shop.setName(jsonlist.get(i).optString("name"));
			Shoplist.add(shop);
		}
		return Shoplist;
	}

	public static ArrayList<Activitycategory> activityCategory(
			ArrayList<JSONObject> jsonlist) {

		ArrayList<Activitycategory> activtyList = new ArrayList<Activitycategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Activitycategory activitycategory = new Activitycategory();
			activitycategory.setId(jsonlist.get(i).optString("id"));
			activitycategory.setName(jsonlist.get(i).optString("name"));
			activtyList.add(activitycategory);
		}
		return activtyList;
	}

	/**
	 * Copies both the region ids and their display names. Callers therefore get
	 * provinceid/provinceName, cityid/cityName and areaid/areaName pairs without a second lookup.
	 */
	public static ArrayList<Addresses> addresses(ArrayList<JSONObject> jsonlist) {
		ArrayList<Addresses> addressesList = new ArrayList<Addresses>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Addresses addresses = new Addresses();
			addresses.setId(jsonlist.get(i).optString("id"));
			addresses.setAddr(jsonlist.get(i).optString("addr"));
			addresses.setLinkname(jsonlist.get(i).optString("linkname"));
			addresses.setLinkphone(jsonlist.get(i).optString("linkphone"));
			addresses.setProvinceid(jsonlist.get(i).optString("provinceid"));
			addresses.setCityid(jsonlist.get(i).optString("cityid"));
			addresses.setAreaid(jsonlist.get(i).optString("areaid"));
			addresses.setProvinceName(jsonlist.get(i).optString("provinceName"));
			addresses.setCityName(jsonlist.get(i).optString("cityName"));
			addresses.setAreaName(jsonlist.get(i).optString("areaName"));
			addressesList.add(addresses);
		}

		return addressesList;
	}

	/**
	 * Reads the key "shaopid" exactly as spelled. orderprice and orderstatus are kept as strings,
	 * so any arithmetic or status comparison has to parse them first.
	 */
	public static ArrayList<Goodsorder> goodsOrders(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Goodsorder> orderList = new ArrayList<Goodsorder>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Goodsorder goodsorder = new Goodsorder();
			goodsorder.setShaopid(jsonlist.get(i).optString("shaopid"));
			goodsorder.setOrderprice(jsonlist.get(i).optString("orderprice"));
			goodsorder.setOrderstatus(jsonlist.get(i).optString("orderstatus"));
			goodsorder.setShopImg(jsonlist.get(i).optString("shopImg"));
			goodsorder.setShopName(jsonlist.get(i).optString("shopName"));
			goodsorder.setCreatedate(jsonlist.get(i).optString("createdate"));
			orderList.add(goodsorder);
		}
		return orderList;
	}

	/**
	 * The allowpublish and hascategory flags are stored as raw text. optString renders a JSON
	 * boolean true as "true" and a number as its decimal text.
	 */
	public static ArrayList<Section> sections(ArrayList<JSONObject> jsonlist) {
		ArrayList<Section> sectionList = new ArrayList<Section>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Section section = new Section();
			section.setId(jsonlist.get(i).optString("id"));
			section.setName(jsonlist.get(i).optString("name"));
			section.setIcon(jsonlist.get(i).optString("icon"));
			section.setAllowpublish(jsonlist.get(i).optString("allowpublish"));
			section.setHascategory(jsonlist.get(i).optString("hascategory"));
			sectionList.add(section);
		}
		return sectionList;
	}

	public static ArrayList<Sectioncategory> sectionCategories(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Sectioncategory> sectionList = new ArrayList<Sectioncategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Sectioncategory sectioncategory = new Sectioncategory();
			sectioncategory.setId(jsonlist.get(i).optString("id"));
			sectioncategory.setName(jsonlist.get(i).optString("name"));
			sectionList.add(sectioncategory);
		}
		return sectionList;
	}

	/**
	 * Scalar fields are copied first. Images are attached only when "articleImg" is a JSON array;
	 * otherwise setArticleImg is never called and the entity keeps its default.
	 */
	public static ArrayList<Article> articles(ArrayList<JSONObject> jsonlist) {
		ArrayList<Article> articleList = new ArrayList<Article>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Article article = new Article();
			article.setId(jsonlist.get(i).optString("id"));
			article.setTitle(jsonlist.get(i).optString("title"));
			article.setIshead(jsonlist.get(i).optString("ishead"));
			article.setPublisher(jsonlist.get(i).optString("publisher"));
			article.setPublishdate(jsonlist.get(i).optString("publishdate"));
			article.setPublishPhoto(jsonlist.get(i).optString("publishPhoto"));
			article.setPublishName(jsonlist.get(i).optString("publishName"));
			article.setContent(jsonlist.get(i).optString("content"));
			article.setReplyNum(jsonlist.get(i).optString("replyNum"));
			article.setIsAdmin(jsonlist.get(i).optString("isAdmin"));
			if (jsonlist.get(i).optJSONArray("articleImg") != null) {
				// The nested array goes to the private JSONArray overload of Articleimg, which
				// returns a List rather than an ArrayList.
				article.setArticleImg(Articleimg(jsonlist.get(i).optJSONArray(
						"articleImg")));
			}

			articleList.add(article);
		}
		return articleList;
	}

	/**
	 * Converts a nested image array into Articleimg entities. getJSONObject throws JSONException
	 * for an element that is not an object. The catch prints the trace and skips only that
	 * element, so the result can be shorter than the array.
	 */
	private static List<Articleimg> Articleimg(JSONArray optJSONArray) {
		ArrayList<Articleimg> articleimgs = new ArrayList<Articleimg>();
		for (int i = 0; i < optJSONArray.length(); i++) {
			Articleimg articleimg = new Articleimg();
			try {
				articleimg.setId(optJSONArray.getJSONObject(i)
						.optString("id"));
				articleimg.setAddr(optJSONArray.getJSONObject(i).optString(
						"addr"));
				articleimgs.add(articleimg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return articleimgs;
	}

	/**
	 * Each Reply keeps id and replyId, the reply text, the replier's id, name and photo, and the
	 * date. Unlike activity replies, no nested reply array is read here.
	 */
	public static ArrayList<Reply> replies(ArrayList<JSONObject> jsonlist) {
		ArrayList<Reply> replyList = new ArrayList<Reply>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Reply reply = new Reply();
			reply.setId(jsonlist.get(i).optString("id"));
			reply.setReplyId(jsonlist.get(i).optString("replyId"));
			reply.setReply(jsonlist.get(i).optString("reply"));
			reply.setReplier(jsonlist.get(i).optString("replier"));
			reply.setReplyerName(jsonlist.get(i).optString("replyerName"));
			reply.setReplyDate(jsonlist.get(i).optString("replyDate"));
			reply.setReplyerPhoto(jsonlist.get(i).optString("replyerPhoto"));
			reply.setContent(jsonlist.get(i).optString("content"));
			replyList.add(reply);
		}
		return replyList;
	}

	/**
	 * Public counterpart of the private Articleimg overload. It takes objects already pulled out
	 * of their array and needs no try/catch, because optString on a JSONObject does not throw.
	 */
	public static ArrayList<Articleimg> articleimgs(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Articleimg> imageList = new ArrayList<Articleimg>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Articleimg articleimg = new Articleimg();
			articleimg.setId(jsonlist.get(i).optString("id"));
			articleimg.setAddr(jsonlist.get(i).optString("addr"));
			imageList.add(articleimg);
		}
		return imageList;
	}

	/**
	 * Each Gift keeps id, imgurl, name and point. The point cost stays a string, so comparing it
	 * with a member's points needs parsing.
	 */
	public static ArrayList<Gift> gifts(ArrayList<JSONObject> jsonlist) {
		ArrayList<Gift> giftList = new ArrayList<Gift>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Gift gift = new Gift();
			gift.setId(jsonlist.get(i).optString("id"));
			gift.setImgurl(jsonlist.get(i).optString("imgurl"));
			gift.setName(jsonlist.get(i).optString("name"));
			gift.setPoint(jsonlist.get(i).optString("point"));
			giftList.add(gift);
		}
		return giftList;
	}

	/**
	 * Same id/name copy as Provice, producing Area entities in input order.
	 */
	public static ArrayList<Area> Area(ArrayList<JSONObject> jsonlist) {
		ArrayList<Area> Arealist = new ArrayList<Area>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Area area = new Area();
			area.setId(jsonlist.get(i).optString("id"));
			area.setName(jsonlist.get(i).optString("name"));
			Arealist.add(area);
		}
		return Arealist;
	}

	public static ArrayList<ReportType> reportTypes(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<ReportType> reportTypeList = new ArrayList<ReportType>();
		for (int i = 0; i < jsonlist.size(); i++) {
			ReportType reportType = new ReportType();
			reportType.setId(jsonlist.get(i).optString("id"));
			reportType.setName(jsonlist.get(i).optString("name"));
			reportTypeList.add(reportType);
		}
		return reportTypeList;
	}

	/**
	 * Besides id, name and address, each Cell gets an image URL, two contact pairs
	 * (propertyname/propertyphone and communityname/communityphone) and cellinfo.
	 */
	public static ArrayList<Cell> Cell(ArrayList<JSONObject> jsonlist) {
		ArrayList<Cell> Celllist = new ArrayList<Cell>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Cell cell = new Cell();
			cell.setId(jsonlist.get(i).optString("id"));
			cell.setName(jsonlist.get(i).optString("name"));
			cell.setAddr(jsonlist.get(i).optString("addr"));
			cell.setImgurl(jsonlist.get(i).optString("imgurl"));
			cell.setName(jsonlist.get(i).optString("name"));
			cell.setPropertyname(jsonlist.get(i).optString("propertyname"));
			cell.setPropertyphone(jsonlist.get(i).optString("propertyphone"));
			cell.setCommunityname(jsonlist.get(i).optString("communityname"));
			cell.setCommunityphone(jsonlist.get(i).optString("communityphone"));
			cell.setCellinfo(jsonlist.get(i).optString("cellinfo"));
			Celllist.add(cell);
		}
		return Celllist;
	}

	/**
	 * Opening and closing times (starttime, endtime) and counters such as clickNum and orderNum
	 * are copied as text, without parsing or range checks.
	 */
	public static ArrayList<Shop> Shopjia(ArrayList<JSONObject> jsonlist) {
		ArrayList<Shop> shopList = new ArrayList<Shop>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Shop shop = new Shop();
			shop.setId(jsonlist.get(i).optString("id"));
			shop.setName(jsonlist.get(i).optString("name"));
			shop.setScore(jsonlist.get(i).optString("score"));
			shop.setInfo(jsonlist.get(i).optString("info"));
			shop.setLowPrice(jsonlist.get(i).optString("lowPrice"));
			shop.setClickNum(jsonlist.get(i).optString("clickNum"));
			shop.setOrderNum(jsonlist.get(i).optString("orderNum"));
			shop.setStarttime(jsonlist.get(i).optString("starttime"));
			shop.setEndtime(jsonlist.get(i).optString("endtime"));
			shop.setShopImg(jsonlist.get(i).optString("shopImg"));
			shop.setDeliverTime(jsonlist.get(i).optString("deliverTime"));
			shop.setStatus(jsonlist.get(i).optString("status"));
			shopList.add(shop);
		}
		return shopList;
	}

	/**
	 * Builds each Activity from its scalar keys. Then, when present, it attaches the image list
	 * and the reply tree through the private JSONArray overloads further down.
	 */
	public static ArrayList<Activity> Activity(ArrayList<JSONObject> jsonlist) {
		ArrayList<Activity> activityList = new ArrayList<Activity>();

		for (int i = 0; i < jsonlist.size(); i++) {
			Activity activity = new Activity();
			activity.setId(jsonlist.get(i).optString("id"));
			activity.setCreatorName(jsonlist.get(i).optString("creatorName"));
			activity.setTitle(jsonlist.get(i).optString("title"));
			activity.setActivitycategoryid(jsonlist.get(i).optString(
					"activitycategoryid"));
			activity.setCellid(jsonlist.get(i).optString("cellid"));
			activity.setContent(jsonlist.get(i).optString("content"));
			activity.setCreatedate(jsonlist.get(i).optString("createdate"));
			activity.setCreator(jsonlist.get(i).optString("creator"));
			activity.setLastupdator(jsonlist.get(i).optString("lastupdator"));
			activity.setMemberid(jsonlist.get(i).optString("memberid"));
			activity.setCreatorPhoto(jsonlist.get(i).optString("creatorPhoto"));
			activity.setPraiseNum(jsonlist.get(i).optString("praiseNum"));
			activity.setReplyNum(jsonlist.get(i).optString("replyNum"));
			activity.setPraiseStatus(jsonlist.get(i).optString("praiseStatus"));
			// The call resolves to the private JSONArray overload below, not the public ArrayList
			// overload above; the two share a name and differ only by parameter type.
			if (jsonlist.get(i).optJSONArray("lstImg") != null) {
				activity.setLstImg(Activityimg(jsonlist.get(i).optJSONArray(
						"lstImg")));
			}
			// The reply array goes to ActivityReply, which also descends into each reply's own
			// "lstReply".
			if (jsonlist.get(i).optJSONArray("lstReply") != null) {
				activity.setLstReply(ActivityReply(jsonlist.get(i)
						.optJSONArray("lstReply")));
			}

			activityList.add(activity);
		}
		return activityList;
	}

	/**
	 * Recursively converts a reply array. When a reply holds its own "lstReply" array, a nested
	 * call converts it, so the returned tree is as deep as the input nesting. For example, a reply
	 * containing one child that contains one grandchild yields three levels.
	 */
	private static List<Activityreply> ActivityReply(JSONArray optJSONArray) {
		ArrayList<Activityreply> Activityreplylist = new ArrayList<Activityreply>();
		for (int i = 0; i < optJSONArray.length(); i++) {
			Activityreply activityreply = new Activityreply();
			try {
				activityreply.setActivityid(optJSONArray.getJSONObject(i)
						.optString("activityid"));
				activityreply.setActivityreplyid(optJSONArray.getJSONObject(i)
						.optString("activityreplyid"));
				activityreply.setId(optJSONArray.getJSONObject(i)
						.optString("id"));
				activityreply.setContent(optJSONArray.getJSONObject(i)
						.optString("content"));
				activityreply.setFrom(optJSONArray.getJSONObject(i).optString(
						"from"));
				activityreply.setTo(optJSONArray.getJSONObject(i).optString(
						"to"));
				activityreply.setPhoto(optJSONArray.getJSONObject(i).optString(
						"photo"));
				activityreply.setMemberid(optJSONArray.getJSONObject(i)
						.optString("memberid"));
				activityreply.setCreatedate(optJSONArray.getJSONObject(i)
						.optString("createdate"));
				// optJSONArray returns null both for a missing key and for a non-array value. Leaf
				// replies therefore never get setLstReply called, and the recursion stops there.
				if (optJSONArray.getJSONObject(i).optJSONArray("lstReply") != null) {
					activityreply.setLstReply(ActivityReply(optJSONArray
							.getJSONObject(i).optJSONArray("lstReply")));
				}
				Activityreplylist.add(i, activityreply);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return Activityreplylist;
	}

	/**
	 * Builds Activityimg entities from the nested "lstImg" array. Both activityid and id are read
	 * from the element's "id" key, so the two fields hold the same value. An element that is not
	 * an object is skipped via the catch.
	 */
	private static List<Activityimg> Activityimg(JSONArray optJSONArray) {
		ArrayList<Activityimg> Activityimglist = new ArrayList<Activityimg>();
		for (int i = 0; i < optJSONArray.length(); i++) {
			Activityimg activityimg = new Activityimg();
			try {
				activityimg.setActivityid(optJSONArray.getJSONObject(i)
						.optString("id"));
				activityimg.setPicurl(optJSONArray.getJSONObject(i).optString(
						"picurl"));
				activityimg.setId(optJSONArray.getJSONObject(i)
						.optString("id"));
				Activityimglist.add(activityimg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return Activityimglist;
	}

	/**
	 * Each Luckcategory keeps only its id and the listimg string. Other keys in the object are
	 * ignored.
	 */
	public static ArrayList<Luckcategory> Luckcategory(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Luckcategory> LuckcategoryList = new ArrayList<Luckcategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Luckcategory luckcategory = new Luckcategory();
			luckcategory.setId(jsonlist.get(i).optString("id"));
			luckcategory.setListimg(jsonlist.get(i).optString("listimg"));
			LuckcategoryList.add(luckcategory);
		}
		return LuckcategoryList;
	}

	/**
	 * Reads only the first object in the list, and extra elements are ignored. The list must hold
	 * at least one element, since get(0) on an empty list throws IndexOutOfBoundsException.
	 */
	public static Luckactivity LuckActivity(ArrayList<JSONObject> jsonlist) {
		Luckactivity luckactivity = new Luckactivity();
		luckactivity.setId(jsonlist.get(0).optString("id"));
		luckactivity.setImg1(jsonlist.get(0).optString("img1"));
		luckactivity.setImg2(jsonlist.get(0).optString("img2"));
		luckactivity.setImg3(jsonlist.get(0).optString("img3"));
		luckactivity.setImg4(jsonlist.get(0).optString("img4"));
		luckactivity.setImg5(jsonlist.get(0).optString("img5"));
		luckactivity.setImg6(jsonlist.get(0).optString("img6"));
		luckactivity.setTitle(jsonlist.get(0).optString("title"));
		return luckactivity;
	}

	/**
	 * Each Pricenew keeps id, title, content and createdate, all as strings, in input order.
	 */
	public static ArrayList<Pricenew> Pricenew(ArrayList<JSONObject> jsonlist) {
		ArrayList<Pricenew> PricenewList = new ArrayList<Pricenew>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Pricenew pricenew = new Pricenew();
			pricenew.setId(jsonlist.get(i).optString("id"));
			pricenew.setContent(jsonlist.get(i).optString("content"));
			pricenew.setTitle(jsonlist.get(i).optString("title"));
			pricenew.setCreatedate(jsonlist.get(i).optString("createdate"));
			PricenewList.add(pricenew);
		}
		return PricenewList;
	}

	/**
	 * Entry point for the top-level list. Nested "list" arrays are passed to the JSONArray
	 * overload below.
	 */
	public static ArrayList<Pricenewcategory> Pricenewcategory(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Pricenewcategory> PricenewcategoryList = new ArrayList<Pricenewcategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Pricenewcategory pricecategory = new Pricenewcategory();
			pricecategory.setId(jsonlist.get(i).optString("id"));
			pricecategory.setContent(jsonlist.get(i).optString("content"));
			// An empty "list" array is skipped here, so setList is not called and the field keeps
			// the entity's default. The JSONArray overload below stores an empty list instead.
			if (jsonlist.get(i).optJSONArray("list") != null) {
				// The argument is a JSONArray, so this call resolves to the recursive JSONArray
				// overload, not back to this list method.
				if (jsonlist.get(i).optJSONArray("list").length() > 0)
					pricecategory.setList(Pricenewcategory(jsonlist.get(i)
							.optJSONArray("list")));
			}
			pricecategory.setCreator(jsonlist.get(i).optString("creator"));
			pricecategory.setTitle(jsonlist.get(i).optString("title"));
			pricecategory.setCreatedate(jsonlist.get(i).optString("createdate"));
			// add(i, ...) acts as an append here, because each pass adds exactly one element and
			// the list holds i entries when it runs.
			PricenewcategoryList.add(i, pricecategory);
		}
		return PricenewcategoryList;
	}

	/**
	 * Recursive overload for nested "list" arrays; the recursion goes as deep as the input nests.
	 * On any JSONException it returns null instead of a partial list, so every caller, including
	 * the recursive calls in both overloads, may receive null. An empty "list" array yields an
	 * empty list here.
	 */
	public static ArrayList<Pricenewcategory> Pricenewcategory(
			JSONArray jsonarray) {
		ArrayList<Pricenewcategory> PricenewcategoryList = new ArrayList<Pricenewcategory>();
		try {
			for (int i = 0; i < jsonarray.length(); i++) {
				Pricenewcategory pricecategory = new Pricenewcategory();
				pricecategory.setId(jsonarray.getJSONObject(i).optString("id"));
				pricecategory.setContent(jsonarray.getJSONObject(i).optString(
						"content"));
				if (jsonarray.getJSONObject(i).optJSONArray("list") != null) {
					pricecategory.setList(Pricenewcategory(jsonarray
							.getJSONObject(i).optJSONArray("list")));
				}
				pricecategory.setCreator(jsonarray.getJSONObject(i).optString(
						"creator"));
				pricecategory.setTitle(jsonarray.getJSONObject(i).optString(
						"title"));
				pricecategory.setCreatedate(jsonarray.getJSONObject(i)
						.optString("createdate"));
				// As in the list overload, add(i, ...) appends, because any exception leaves the
				// loop entirely instead of skipping an index.
				PricenewcategoryList.add(i, pricecategory);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			PricenewcategoryList = null;
		}

		return PricenewcategoryList;

	}

	/**
	 * Same fields as Pricenewcategory minus content and the nested list. No recursion happens, and
	 * each entry is appended at index i.
	 */
	public static ArrayList<Pricecategory> Pricecategory(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Pricecategory> PricecategoryList = new ArrayList<Pricecategory>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Pricecategory pricecategory = new Pricecategory();
			pricecategory.setId(jsonlist.get(i).optString("id"));
			pricecategory.setCreator(jsonlist.get(i).optString("creator"));
			pricecategory.setTitle(jsonlist.get(i).optString("title"));
			pricecategory.setCreatedate(jsonlist.get(i).optString("createdate"));
			PricecategoryList.add(i, pricecategory);
		}
		return PricecategoryList;
	}

	/**
	 * One entity carries both the complaint (title, content, createdate, status) and the response
	 * (reply, replydate). An unanswered complaint without those keys gets empty strings.
	 */
	public static ArrayList<Complaintletters> Complaintletters(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Complaintletters> ComplaintlettersList = new ArrayList<Complaintletters>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Complaintletters complaintletters = new Complaintletters();
			complaintletters.setId(jsonlist.get(i).optString("id"));
			complaintletters.setTitle(jsonlist.get(i).optString("title"));
			complaintletters.setCreatedate(jsonlist.get(i).optString(
					"createdate"));
			complaintletters.setContent(jsonlist.get(i).optString("content"));
			complaintletters.setStatus(jsonlist.get(i).optString("status"));
			complaintletters.setReply(jsonlist.get(i).optString("reply"));
			complaintletters.setReplydate(jsonlist.get(i).optString("replydate"));
			ComplaintlettersList.add(i, complaintletters);
		}
		return ComplaintlettersList;
	}

	/**
	 * Copies ten keys per Convenientshop, including hasinfo, listimg, phone and score, all as
	 * text, appending each entity at index i.
	 */
	public static ArrayList<Convenientshop> Convenientshop(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Convenientshop> ConvenientshopList = new ArrayList<Convenientshop>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Convenientshop convenientshop = new Convenientshop();
			convenientshop.setId(jsonlist.get(i).optString("id"));
			convenientshop.setTitle(jsonlist.get(i).optString("title"));
			convenientshop.setCreatedate(jsonlist.get(i).optString("createdate"));
			convenientshop.setAddress(jsonlist.get(i).optString("address"));
			convenientshop.setInfo(jsonlist.get(i).optString("info"));
			convenientshop.setHasinfo(jsonlist.get(i).optString("hasinfo"));
			convenientshop.setListimg(jsonlist.get(i).optString("listimg"));
			convenientshop.setPhone(jsonlist.get(i).optString("phone"));
			convenientshop.setScore(jsonlist.get(i).optString("score"));
			convenientshop.setIntro(jsonlist.get(i).optString("intro"));
			ConvenientshopList.add(i, convenientshop);
		}
		return ConvenientshopList;
	}

	/**
	 * The price, status and favourablecategoryid values are stored as strings exactly as optString
	 * renders them, with no parsing or validation.
	 */
	public static ArrayList<Favourable> Favourable(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Favourable> FavourableList = new ArrayList<Favourable>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Favourable favourable = new Favourable();
			favourable.setId(jsonlist.get(i).optString("id"));
			favourable.setContent(jsonlist.get(i).optString("content"));
			favourable.setCreatedate(jsonlist.get(i).optString("createdate"));
			favourable.setFavourablecategoryid(jsonlist.get(i).optString(
					"favourablecategoryid"));
			favourable.setIntro(jsonlist.get(i).optString("intro"));
			favourable.setPrice(jsonlist.get(i).optString("price"));
			favourable.setLinkphone(jsonlist.get(i).optString("linkphone"));
			favourable.setListimg(jsonlist.get(i).optString("listimg"));
			favourable.setTitle(jsonlist.get(i).optString("title"));
			favourable.setMemberid(jsonlist.get(i).optString("memberid"));
			favourable.setStatus(jsonlist.get(i).optString("status"));
			FavourableList.add(i, favourable);
		}
		return FavourableList;
	}

	/**
	 * Each Exchargerecord keeps the gift id along with productTitle, productListImg, status and
	 * tip, all read as strings.
	 */
	public static ArrayList<Exchargerecord> Exchargerecord(
			ArrayList<JSONObject> jsonlist) {
		ArrayList<Exchargerecord> ExchargerecordList = new ArrayList<Exchargerecord>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Exchargerecord exchargerecord = new Exchargerecord();
			exchargerecord.setId(jsonlist.get(i).optString("id"));
			exchargerecord.setMemberid(jsonlist.get(i).optString("memberid"));
			exchargerecord.setCreatedate(jsonlist.get(i).optString("createdate"));
			exchargerecord.setGiftId(jsonlist.get(i).optString("giftId"));
			exchargerecord.setProductListImg(jsonlist.get(i).optString(
					"productListImg"));
			exchargerecord.setProductTitle(jsonlist.get(i).optString(
					"productTitle"));
			exchargerecord.setStatus(jsonlist.get(i).optString("status"));
			exchargerecord.setTip(jsonlist.get(i).optString("tip"));
			ExchargerecordList.add(i, exchargerecord);
		}
		return ExchargerecordList;
	}

	/**
	 * Each Price keeps name, place, price, pricecategoryid and createdate. The price value is
	 * text, so formatting or sums need parsing by the caller.
	 */
	public static ArrayList<Price> Price(ArrayList<JSONObject> jsonlist) {
		ArrayList<Price> PriceList = new ArrayList<Price>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Price price = new Price();
			price.setId(jsonlist.get(i).optString("id"));
			price.setName(jsonlist.get(i).optString("name"));
			price.setPlace(jsonlist.get(i).optString("place"));
			price.setPrice(jsonlist.get(i).optString("price"));
			price.setPricecategoryid(jsonlist.get(i).optString("pricecategoryid"));
			price.setCreatedate(jsonlist.get(i).optString("createdate"));
			PriceList.add(i, price);
		}
		return PriceList;
	}

	/**
	 * The "cyrs" key is copied as it stands, alongside points, title, tip, listimg and createdate,
	 * into each Product.
	 */
	public static ArrayList<Product> Product(ArrayList<JSONObject> jsonlist) {
		ArrayList<Product> ProductList = new ArrayList<Product>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Product product = new Product();
			product.setId(jsonlist.get(i).optString("id"));
			product.setCreatedate(jsonlist.get(i).optString("createdate"));
			product.setListimg(jsonlist.get(i).optString("listimg"));
			product.setPoints(jsonlist.get(i).optString("points"));
			product.setTitle(jsonlist.get(i).optString("title"));
			product.setTip(jsonlist.get(i).optString("tip"));
			product.setCyrs(jsonlist.get(i).optString("cyrs"));
			ProductList.add(i, product);
		}
		return ProductList;
	}

	/**
	 * Like LuckActivity, reads only the first object, so the list must be non-empty. The
	 * favourablecount, wuguancount and time values are copied as strings.
	 */
	public static Tips Tips(ArrayList<JSONObject> jsonlist) {
		Tips tips = new Tips();
		tips.setFavourablecount(jsonlist.get(0).optString("favourablecount"));
		tips.setWuguancount(jsonlist.get(0).optString("wuguancount"));
		tips.setTime(jsonlist.get(0).optString("time"));
		return tips;
	}

	/**
	 * Each Buildinfo keeps building and floor numbers, area, price, reprice, recordno and cellname
	 * as text. Unlike several methods above, it appends with add rather than add(i, ...); the
	 * effect is the same.
	 */
	public static ArrayList<Buildinfo> Buildinfo(ArrayList<JSONObject> jsonlist) {
		ArrayList<Buildinfo> BuildinfoList = new ArrayList<Buildinfo>();
		for (int i = 0; i < jsonlist.size(); i++) {
			Buildinfo buildinfo = new Buildinfo();
			buildinfo.setId(jsonlist.get(i).optString("id"));
			buildinfo.setBuildarea(jsonlist.get(i).optString("buildarea"));
			buildinfo.setBuildno(jsonlist.get(i).optString("buildno"));
			buildinfo.setCellname(jsonlist.get(i).optString("cellname"));
			buildinfo.setFloorno(jsonlist.get(i).optString("floorno"));
			buildinfo.setPrice(jsonlist.get(i).optString("price"));
			buildinfo.setRecordno(jsonlist.get(i).optString("recordno"));
			buildinfo.setReprice(jsonlist.get(i).optString("reprice"));
			BuildinfoList.add(buildinfo);
		}
		return BuildinfoList;
	}

}
