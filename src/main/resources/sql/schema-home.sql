-- 首页：广告、版块、资讯、评论、举报、物管公告、系统公告、优惠信息（表名为实体名，列名为字段名）
CREATE TABLE IF NOT EXISTS ad (
  id VARCHAR(64) PRIMARY KEY,
  adpositionid VARCHAR(16),
  city VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS section (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  icon VARCHAR(255),
  allowpublish VARCHAR(2),
  hascategory VARCHAR(2),
  cityid VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sectioncategory (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  sortnum VARCHAR(16),
  sectionid VARCHAR(64),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS article (
  id VARCHAR(64) PRIMARY KEY,
  publisher VARCHAR(64),
  sectioncategoryid VARCHAR(64),
  sectionid VARCHAR(64),
  ishead VARCHAR(2) DEFAULT '0',
  title VARCHAR(255),
  publishdate DATETIME,
  content TEXT,
  status VARCHAR(2),
  lstimg VARCHAR(255),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS articleimg (
  id VARCHAR(64) PRIMARY KEY,
  articleid VARCHAR(64),
  addr VARCHAR(255),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- 评论：replyid 为被回复的评论，replyer 为被回复的会员，creator 为评论人
CREATE TABLE IF NOT EXISTS reply (
  id VARCHAR(64) PRIMARY KEY,
  articleid VARCHAR(64),
  replyid VARCHAR(64),
  replyer VARCHAR(64),
  content TEXT,
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS reportType (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS report (
  id VARCHAR(64) PRIMARY KEY,
  articleid VARCHAR(64),
  replyid VARCHAR(64),
  type VARCHAR(64),
  creator VARCHAR(64),
  createdate DATETIME,
  status VARCHAR(2),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wuguan (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  cellid VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS wuGuanReply (
  id VARCHAR(64) PRIMARY KEY,
  wuguanid VARCHAR(64),
  memberid VARCHAR(64),
  content TEXT,
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sysNotice (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  status VARCHAR(2),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS favourable (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  intro VARCHAR(255),
  price VARCHAR(32),
  linkphone VARCHAR(32),
  listimg VARCHAR(255),
  favourablecategoryid VARCHAR(64),
  memberid VARCHAR(64),
  status VARCHAR(2),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;
