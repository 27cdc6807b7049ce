-- 字典：接口读取的设置；已有的编码不覆盖
INSERT IGNORE INTO tb_dictionary (code, val, description) VALUES
('ZC_STATUC', '1', '注册送积分：1 开启'),
('ZC_PONINTNUM', '10', '注册赠送积分'),
('ZLBQ_POINTNUM', '20', '资料补全赠送积分'),
('EMAIL_HOST', '127.0.0.1:25', '发验证码邮件的 SMTP 服务器（host 或 host:port）'),
('EMAIL_NAME', '', 'SMTP 登录账号，空为不登录'),
('EMAIL_PASSWORD', '', 'SMTP 登录密码'),
('EMAIL_SENDER', 'noreply@localhost', '发件人地址'),
('MEMBER_IMG', 'http://127.0.0.1/jincaizhi/memberimg/', '会员头像地址前缀'),
('FULLSCREEN_IMG', 'http://127.0.0.1/jincaizhi/fullscreenimg/', '欢迎页与广告图片地址前缀');
