-- 邻里活动：活动、分类、点赞、图片、评论
CREATE TABLE IF NOT EXISTS activity (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  title VARCHAR(255),
  content TEXT,
  activitycategoryid VARCHAR(64),
  cellid VARCHAR(64),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activitycategory (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  sortnum INT,
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activitypraise (
  id VARCHAR(64) PRIMARY KEY,
  activityid VARCHAR(64),
  memberid VARCHAR(64),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activityimg (
  id VARCHAR(64) PRIMARY KEY,
  activityid VARCHAR(64),
  picurl VARCHAR(255),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64),
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS activityreply (
  id VARCHAR(64) PRIMARY KEY,
  activityid VARCHAR(64),
  activityreplyid VARCHAR(64),
  memberid VARCHAR(64),
  rmemberid VARCHAR(64),
  content TEXT,
  createdate DATETIME(3), -- 毫秒：同一秒内的评论也按先后排
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;
