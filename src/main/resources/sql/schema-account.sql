-- 表结构：表名为实体名，列名为字段名；启动时执行，已有的表不动
CREATE TABLE IF NOT EXISTS tb_dictionary (
  id INT AUTO_INCREMENT PRIMARY KEY,
  code VARCHAR(64) NOT NULL UNIQUE,
  val TEXT,
  description VARCHAR(255),
  comment VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS member (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  pwd VARCHAR(64),
  phone VARCHAR(32),
  email VARCHAR(100),
  cellid VARCHAR(64),
  points VARCHAR(16),
  informationstatus VARCHAR(2),
  poinsstatus VARCHAR(2),
  poinsdate VARCHAR(32),
  signday VARCHAR(16),
  photo VARCHAR(255),
  sex VARCHAR(2),
  birthday DATETIME,
  education VARCHAR(2),
  marital VARCHAR(2),
  address VARCHAR(255),
  link VARCHAR(100),
  sign VARCHAR(255),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS cell (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  addr VARCHAR(255),
  longi DOUBLE,
  dim DOUBLE,
  propertyname VARCHAR(100),
  propertyphone VARCHAR(32),
  communityname VARCHAR(100),
  communityphone VARCHAR(32),
  cellinfo TEXT,
  areaid VARCHAR(64),
  imgurl VARCHAR(255),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

-- 发出的验证码：每个手机号或邮箱留最新的一个，用过即删
CREATE TABLE IF NOT EXISTS verifycode (
  account VARCHAR(100) PRIMARY KEY,
  code VARCHAR(16)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS scorerecord (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  score INT,
  reason VARCHAR(255),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS sign (
  id VARCHAR(64) PRIMARY KEY,
  memberid VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS province (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  createdate DATETIME,
  creator VARCHAR(64),
  lastupdatedate DATETIME,
  lastupdator DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS city (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  provinceid VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS area (
  id VARCHAR(64) PRIMARY KEY,
  name VARCHAR(100),
  cityid VARCHAR(64),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fullscreenad (
  id VARCHAR(64) PRIMARY KEY,
  local VARCHAR(16),
  longtime VARCHAR(16),
  createdate DATETIME,
  isdeleted VARCHAR(2) DEFAULT '0'
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS fullscreenadimg (
  id VARCHAR(64) PRIMARY KEY,
  fullscreenadid VARCHAR(64),
  picurl VARCHAR(255),
  info TEXT,
  creator VARCHAR(64),
  createdate DATETIME,
  lastupdatedate DATETIME,
  lastupdator VARCHAR(64)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS appversion (
  id VARCHAR(64) PRIMARY KEY,
  versioncode VARCHAR(32),
  appplatform VARCHAR(8),
  downloadurl VARCHAR(255),
  updatecontent TEXT,
  creator VARCHAR(64),
  createdate DATETIME
) DEFAULT CHARSET=utf8mb4;
