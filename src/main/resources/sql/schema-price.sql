-- 物价、房价备案、局长信箱的表：表名为实体名，列名为字段名
CREATE TABLE IF NOT EXISTS pricecategory (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(100),
  creator VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS price (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  place VARCHAR(255),
  price VARCHAR(32),
  pricecategoryid VARCHAR(64),
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdator VARCHAR(64),
  lastupdatedate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS pricenew (
  id VARCHAR(64) PRIMARY KEY,
  title VARCHAR(255),
  content TEXT,
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

-- parentid 为空的是一级分类，其余是 parentid 所指分类的子项
CREATE TABLE IF NOT EXISTS pricenewcategory (
  id VARCHAR(64) PRIMARY KEY,
  parentid VARCHAR(64),
  title VARCHAR(255),
  content TEXT,
  creator VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS buildinfo (
  id VARCHAR(64) PRIMARY KEY,
  recordno VARCHAR(64),
  cellname VARCHAR(100),
  floorno VARCHAR(32),
  buildno VARCHAR(32),
  buildarea VARCHAR(32),
  price DECIMAL(12,2),
  reprice DECIMAL(12,2)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS complaintletters (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  phone VARCHAR(32),
  title VARCHAR(255),
  content TEXT,
  status VARCHAR(2),
  memberid VARCHAR(64),
  createdate DATETIME,
  reply TEXT,
  replydate DATETIME
) DEFAULT CHARSET=utf8mb4;
