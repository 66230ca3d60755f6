-- Tables of the shop and their seed rows. Times are strings "yyyy.MM.dd HH:mm:ss" (Util.getDateTime).
-- Tables that INSERTs fill without a column list keep the column order the code writes.
SET NAMES utf8mb4;

DROP TABLE IF EXISTS users, system_users, products, product_category, product_reference, news, news_category,
  orders, orders_sub, feedback, requirement, help, email, preference, ad, css, sysclick, report, useraccount, transhistory;

CREATE TABLE users (
  no VARCHAR(20) PRIMARY KEY,
  id VARCHAR(50) NOT NULL UNIQUE,
  password VARCHAR(50) NOT NULL DEFAULT '',
  password2 VARCHAR(50) NOT NULL DEFAULT '',
  user_name VARCHAR(50) NOT NULL DEFAULT '',
  gender VARCHAR(10) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  province VARCHAR(50) NOT NULL DEFAULT '',
  reg_time VARCHAR(19) NOT NULL DEFAULT '',
  sysentime VARCHAR(19) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '0',
  acno VARCHAR(20) NOT NULL DEFAULT '',
  bcno VARCHAR(20) NOT NULL DEFAULT '',
  bank_name VARCHAR(100) NOT NULL DEFAULT '',
  account_name VARCHAR(100) NOT NULL DEFAULT '',
  account_num VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE system_users (
  id VARCHAR(50) PRIMARY KEY,
  user_name VARCHAR(50) NOT NULL DEFAULT '',
  password VARCHAR(50) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '1',
  role VARCHAR(20) NOT NULL DEFAULT ''
);

CREATE TABLE products (
  id VARCHAR(50) PRIMARY KEY,
  category_id VARCHAR(20) NOT NULL DEFAULT '',
  keywords VARCHAR(255) NOT NULL DEFAULT '',
  pname VARCHAR(255) NOT NULL DEFAULT '',
  brief TEXT,
  detail TEXT,
  stock_price DECIMAL(12,2) NOT NULL DEFAULT 0,
  sale_price DECIMAL(12,2) NOT NULL DEFAULT 0,
  small_picture VARCHAR(255) NOT NULL DEFAULT '',
  big_picture VARCHAR(255) NOT NULL DEFAULT '',
  shelf_date VARCHAR(19) NOT NULL DEFAULT '',
  close_date VARCHAR(19) NOT NULL DEFAULT '',
  clicked_number INT NOT NULL DEFAULT 0,
  special1 CHAR(1) NOT NULL DEFAULT '0',
  special2 CHAR(1) NOT NULL DEFAULT '0',
  special3 CHAR(1) NOT NULL DEFAULT '0',
  order_weight INT NOT NULL DEFAULT 0,
  reg_ip VARCHAR(50) NOT NULL DEFAULT '',
  reg_time VARCHAR(19) NOT NULL DEFAULT '',
  change_time VARCHAR(19) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE product_category (
  id VARCHAR(20) PRIMARY KEY,
  name VARCHAR(100) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE product_reference (
  id1 VARCHAR(50) NOT NULL,
  id2 VARCHAR(50) NOT NULL,
  PRIMARY KEY (id1, id2)
);

CREATE TABLE news (
  id VARCHAR(20) PRIMARY KEY,
  category_id VARCHAR(20) NOT NULL DEFAULT '',
  title VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT,
  picture1 VARCHAR(255) NOT NULL DEFAULT '',
  picture1_title VARCHAR(255) NOT NULL DEFAULT '',
  picture2 VARCHAR(255) NOT NULL DEFAULT '',
  picture2_title VARCHAR(255) NOT NULL DEFAULT '',
  author VARCHAR(50) NOT NULL DEFAULT '',
  reg_ip VARCHAR(50) NOT NULL DEFAULT '',
  reg_time VARCHAR(19) NOT NULL DEFAULT ''
);

CREATE TABLE news_category (
  id VARCHAR(20) PRIMARY KEY,
  name VARCHAR(100) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE orders (
  id VARCHAR(20) PRIMARY KEY,
  user_id VARCHAR(50) NOT NULL DEFAULT '',
  shipping_pay DECIMAL(12,2) NOT NULL DEFAULT 0,
  due_pay DECIMAL(12,2) NOT NULL DEFAULT 0,
  paid_amount DECIMAL(12,2) NOT NULL DEFAULT 0,
  user_name VARCHAR(50) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  province VARCHAR(50) NOT NULL DEFAULT '',
  address VARCHAR(255) NOT NULL DEFAULT '',
  zip VARCHAR(20) NOT NULL DEFAULT '',
  telephone VARCHAR(50) NOT NULL DEFAULT '',
  r_name VARCHAR(50) NOT NULL DEFAULT '',
  r_province VARCHAR(50) NOT NULL DEFAULT '',
  r_address VARCHAR(255) NOT NULL DEFAULT '',
  r_zip VARCHAR(20) NOT NULL DEFAULT '',
  r_telephone VARCHAR(50) NOT NULL DEFAULT '',
  shipping_type VARCHAR(50) NOT NULL DEFAULT '',
  payment_type VARCHAR(50) NOT NULL DEFAULT '',
  comment TEXT,
  order_ip VARCHAR(50) NOT NULL DEFAULT '',
  order_time VARCHAR(19) NOT NULL DEFAULT '',
  cancel_time VARCHAR(19) NOT NULL DEFAULT '',
  cancel_user VARCHAR(50) NOT NULL DEFAULT '',
  cancel_ip VARCHAR(50) NOT NULL DEFAULT '',
  status VARCHAR(20) NOT NULL DEFAULT '',
  taken_comment TEXT,
  taken_time VARCHAR(19) NOT NULL DEFAULT '',
  taken_person VARCHAR(50) NOT NULL DEFAULT '',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE orders_sub (
  order_id VARCHAR(20) NOT NULL,
  product_id VARCHAR(50) NOT NULL,
  pname VARCHAR(255) NOT NULL DEFAULT '',
  sale_price DECIMAL(12,2) NOT NULL DEFAULT 0,
  product_number INT NOT NULL DEFAULT 0,
  total DECIMAL(12,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (order_id, product_id)
);

CREATE TABLE feedback (
  id VARCHAR(20) PRIMARY KEY,
  title VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT,
  reg_ip VARCHAR(50) NOT NULL DEFAULT '',
  reg_time VARCHAR(19) NOT NULL DEFAULT ''
);

CREATE TABLE requirement (
  id VARCHAR(20) PRIMARY KEY,
  product VARCHAR(255) NOT NULL DEFAULT '',
  requirement TEXT,
  contact VARCHAR(255) NOT NULL DEFAULT '',
  reg_ip VARCHAR(50) NOT NULL DEFAULT '',
  reg_time VARCHAR(19) NOT NULL DEFAULT ''
);

-- type 01 to 09
CREATE TABLE help (
  id VARCHAR(20) PRIMARY KEY,
  name VARCHAR(100) NOT NULL DEFAULT '',
  content TEXT,
  type CHAR(2) NOT NULL DEFAULT '01',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE email (
  id VARCHAR(20) PRIMARY KEY,
  subject VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT
);

CREATE TABLE preference (
  id VARCHAR(50) PRIMARY KEY,
  value VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE ad (
  id VARCHAR(20) PRIMARY KEY,
  picture VARCHAR(255) NOT NULL DEFAULT '',
  address VARCHAR(255) NOT NULL DEFAULT '',
  position CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE css (
  id VARCHAR(20) PRIMARY KEY,
  name VARCHAR(100) NOT NULL DEFAULT ''
);

CREATE TABLE sysclick (
  id VARCHAR(20) PRIMARY KEY,
  click INT NOT NULL DEFAULT 0
);

-- one row a member and ten-day period (num 1..3 of month mm)
CREATE TABLE report (
  uno VARCHAR(20) NOT NULL,
  yy INT NOT NULL,
  mm INT NOT NULL,
  num INT NOT NULL,
  ddj DECIMAL(12,2) NOT NULL DEFAULT 0,
  dpj DECIMAL(12,2) NOT NULL DEFAULT 0,
  cdpj DECIMAL(12,2) NOT NULL DEFAULT 0,
  tqj DECIMAL(12,2) NOT NULL DEFAULT 0,
  xfj DECIMAL(12,2) NOT NULL DEFAULT 0,
  wwxfe DECIMAL(12,2) NOT NULL DEFAULT 0,
  cj INT NOT NULL DEFAULT 0,
  cq DECIMAL(12,2) NOT NULL DEFAULT 0,
  PRIMARY KEY (uno, yy, mm, num)
);

CREATE TABLE useraccount (
  userno VARCHAR(20) PRIMARY KEY,
  balance DECIMAL(12,2) NOT NULL DEFAULT 0,
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE transhistory (
  id VARCHAR(20) PRIMARY KEY,
  userno VARCHAR(20) NOT NULL,
  money DECIMAL(12,2) NOT NULL DEFAULT 0,
  time VARCHAR(19) NOT NULL DEFAULT '',
  type CHAR(1) NOT NULL DEFAULT '1',
  enabled CHAR(1) NOT NULL DEFAULT '1'
);

-- the root of the member network, and the first back-office user
INSERT INTO users (no, id, password, password2, user_name, enabled) VALUES ('00000000000000', 'root', 'root', 'root2', 'root', '3');
INSERT INTO system_users (id, user_name, password, email, enabled, role) VALUES ('admin', 'admin', 'admin', 'admin@shop.example', '1', 'admin');
-- the visit counter of the home page, and the market news category
INSERT INTO sysclick (id, click) VALUES ('index', 0);
INSERT INTO news_category (id, name, enabled) VALUES ('01', '市场新闻', '1');
-- mail templates: 01 order confirmation, 02 password reminder; %name% and the like are replaced when sent
INSERT INTO email (id, subject, content) VALUES
  ('01', '订单确认', '%name%，您好！您的订单 %order% 已收到，应付金额 %due% 元。'),
  ('02', '密码提示', '%name%，您好！您的密码是 %password%。');
