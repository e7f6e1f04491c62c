package com.talnovex.androidacts.lib_biz.bean

/** What a caller asks IPlatformService for; no field of it is read. */
class ProviderBean
