-- 表结构：优惠、便民、积分、礼品、签到档位、抽奖；表名为实体名，列名为字段名；启动时执行，已有的表不动
CREATE TABLE IF NOT EXISTS favourableimg (
  id VARCHAR(64) PRIMARY KEY,
  favourableid VARCHAR(64),
  picurl VARCHAR(255),
  info TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS convenientshop (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  phone VARCHAR(32),
  intro VARCHAR(255),
  info TEXT,
  listimg VARCHAR(255),
  convenientcategory VARCHAR(64),
  longitude VARCHAR(32),
  dim VARCHAR(32),
  address VARCHAR(255),
  hasinfo VARCHAR(2),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS shopimg (
  id VARCHAR(64) PRIMARY KEY,
  convenientshopid VARCHAR(64),
  picurl VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS convenientscorerecord (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  shopid VARCHAR(64),
  score INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS gift (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(255),
  imgurl VARCHAR(255),
  point VARCHAR(16),
  cityid VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS giftrecorde (
  id VARCHAR(64) PRIMARY KEY,
  creator VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS exchargerecord (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  giftId VARCHAR(64),
  addrId VARCHAR(64),
  status VARCHAR(2),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  listimg VARCHAR(255),
  points VARCHAR(16),
  tip VARCHAR(255),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

-- 连续签到档位：连续 days 天起每次签到加 pointsnum 积分
CREATE TABLE IF NOT EXISTS points (
  id VARCHAR(64) PRIMARY KEY,
  days INT,
  pointsnum INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS luckcategory (
  id VARCHAR(64) PRIMARY KEY,
  listimg VARCHAR(255),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

-- 抽奖活动：odd1..odd6 为六个奖项的积分数（"0" 为未中奖），limitnum 为每人次数（0 不限）
CREATE TABLE IF NOT EXISTS luckactivity (
  id VARCHAR(64) PRIMARY KEY,
  luckcategoryid VARCHAR(64),
  title VARCHAR(255),
  img1 VARCHAR(255),
  img2 VARCHAR(255),
  img3 VARCHAR(255),
  img4 VARCHAR(255),
  img5 VARCHAR(255),
  img6 VARCHAR(255),
  odd1 VARCHAR(16),
  odd2 VARCHAR(16),
  odd3 VARCHAR(16),
  odd4 VARCHAR(16),
  odd5 VARCHAR(16),
  odd6 VARCHAR(16),
  limitnum INT,
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS luckreord (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  luckactivityid VARCHAR(64),
  result VARCHAR(64),
  status VARCHAR(2),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;
