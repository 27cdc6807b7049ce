-- 字典：首页各接口读取的设置；已有的编码不覆盖
INSERT IGNORE INTO tb_dictionary (code, val, description) VALUES
('SECTION_IMG', 'http://127.0.0.1/jincaizhi/sectionimg/', '版块图标地址前缀'),
('ACTIVITY_IMG', 'http://127.0.0.1/jincaizhi/activityimg/', '活动与资讯图片地址前缀（客户端经 FTP 上传到 /jincaizhi/activityimg/）'),
('SUPER_NAME', '管理员', '后台发布的资讯显示的发布人名称');
