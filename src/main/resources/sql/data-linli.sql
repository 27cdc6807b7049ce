-- 字典：邻里活动接口读取的设置；已有的编码不覆盖
INSERT IGNORE INTO tb_dictionary (code, val, description) VALUES
('ACTIVITY_IMG', 'http://127.0.0.1/jincaizhi/activityimg/', '活动图片地址前缀');
