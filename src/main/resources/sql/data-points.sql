-- 字典：优惠、便民、积分、抽奖各接口读取的设置与文字；已有的编码不覆盖
INSERT IGNORE INTO tb_dictionary (code, val, description) VALUES
('SIGN_STATUS', '2', '每日签到赠送积分（未达连续签到档位时）'),
('LUCK_MUST_KNOW', '<p>兑奖须知：兑换的奖品请凭手机号到小区物业处领取，领取时请出示兑换记录。</p>', '兑奖须知'),
('CHAT_WITH_US', '<p>联系我们：服务时间每天 9:00-18:00，可在“更多”中提交意见，我们会尽快回复。</p>', '联系我们'),
('MEMBER_FX', '<p>会员分享：邀请邻居注册并完善资料，双方均可获得积分。</p>', '会员分享'),
('PRIVACY', '<p>隐私条例：我们只在为您提供服务时使用您的手机号和地址，不会向第三方提供。</p>', '隐私条例'),
('POINT_PRODUCE', '<p>积分规则：注册、完善资料、每日签到和抽奖均可获得积分；积分可在“积分兑换”中兑换礼品。</p>', '积分规则'),
('FAVOURABLE_IMG', 'http://127.0.0.1/jincaizhi/favourableimg/', '优惠信息图片地址前缀'),
('GIFT_IMG', 'http://127.0.0.1/jincaizhi/giftimg/', '礼品图片地址前缀'),
('LUCK_IMG', 'http://127.0.0.1/jincaizhi/luckimg/', '抽奖与奖品图片地址前缀');
