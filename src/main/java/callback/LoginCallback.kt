package callback

/** 第三方登录的结果（尚无登录方式实现它） */
interface LoginCallback
