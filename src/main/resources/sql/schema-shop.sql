-- 商家、商品、订单、收货地址、收藏；表名为实体名，列名为字段名
CREATE TABLE IF NOT EXISTS shop (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  info TEXT,
  score VARCHAR(2),
  starttime DATETIME,
  endtime DATETIME,
  shopimg VARCHAR(255),
  delivertime VARCHAR(16),
  linkphone VARCHAR(32),
  longitude VARCHAR(32),
  latitude VARCHAR(32),
  lowprice VARCHAR(16),
  clicknum VARCHAR(16),
  categoryid VARCHAR(64),
  areaid VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS shopcategory (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  sortnum INT,
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS shopdiscount (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  info TEXT,
  outdate DATETIME,
  shopid VARCHAR(64),
  clicknum INT,
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS shopreview (
  id VARCHAR(64) PRIMARY KEY,
  shopid VARCHAR(64),
  score VARCHAR(2),
  content TEXT,
  creator VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS shopapply (
  id VARCHAR(64) PRIMARY KEY,
  applyer VARCHAR(100),
  linkphone VARCHAR(32),
  cellid VARCHAR(64),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS goodscategory (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  shopid VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS goods (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  price VARCHAR(16),
  img VARCHAR(255),
  shopid VARCHAR(64),
  categoryid VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

-- shopid 即实体的 shaopid
CREATE TABLE IF NOT EXISTS goodsorder (
  id VARCHAR(64) PRIMARY KEY,
  creator VARCHAR(64),
  shopid VARCHAR(64),
  addr VARCHAR(255),
  linkname VARCHAR(100),
  linkphone VARCHAR(32),
  orderprice VARCHAR(16),
  orderstatus VARCHAR(2),
  paystatus VARCHAR(2),
  paytype VARCHAR(2),
  expecteddate VARCHAR(32),
  reviewtype VARCHAR(2),
  isdeleted VARCHAR(2) DEFAULT '0',
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS orderitem (
  id VARCHAR(64) PRIMARY KEY,
  orderid VARCHAR(64),
  gid VARCHAR(64),
  goodsnum VARCHAR(16),
  goodsprice VARCHAR(16),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS addresses (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  linkname VARCHAR(100),
  linkphone VARCHAR(32),
  provinceid VARCHAR(64),
  cityid VARCHAR(64),
  areaid VARCHAR(64),
  addr VARCHAR(255),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- 会员收藏的商家
CREATE TABLE IF NOT EXISTS favourablerecord (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  shopid VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;
