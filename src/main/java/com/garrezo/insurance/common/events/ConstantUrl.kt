package com.garrezo.insurance.common.events

/**
 * URL集中实例
 */

//用户协议
const val USERP = "https://pdf-viewer-a.example/pdf-website/index.html?file=https://files.example/bx/"+"cs/pdf/protocol/app-%E3%80%8A%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E3%80%8B-20211213.pdf&title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE"

//隐私保护指引

const val PRIVATEP = "https://pdf-viewer-b.example/pdf-website/index.html?file=https://files.example/js/"+"cs/privacy_policy.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E4%BF%9D%E6%8A%A4%E6%8C%87%E5%BC%95"

//责任声明

const val RESPONSABLEP = "https://pdf-viewer-a.example/pdf-website/index.html?file=https://files.example/js/"+"cs/disclaimer.pdf&title=%E5%85%8D%E8%B4%A3%E5%A3%B0%E6%98%8E"

//开启权限

const val POWER_OPEN = "https://pdf-viewer-a.example/pdf-website/index.html?file=https://files.example/js/"+"cs/power_open.pdf&title=%E6%9D%83%E9%99%90%E5%BC%80%E5%90%AF%E8%AF%B4%E6%98%8E"

//个人信息清单
const val PERSONAL_INFO_COLLECTION = "https://pdf-viewer-b.example/pdf-website/index.html?file=https://files.example/bx/"+"cs/pdf/protocol/app%E3%80%8A%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95%E3%80%8B-20211213.pdf&title=%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%94%B6%E9%9B%86%E6%B8%85%E5%8D%95"

//第三方收集情况
const val THIRD_COLLECTION_INFO = "https://pdf-viewer-b.example/pdf-website/index.html?file=https://files.example/bx/"+"cs/pdf/protocol/app%E3%80%8A%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5%E3%80%8B-20211213.pdf&title=%E7%AC%AC%E4%B8%89%E6%96%B9%E6%94%B6%E9%9B%86%E4%B8%AA%E4%BA%BA%E4%BF%A1%E6%81%AF%E6%83%85%E5%86%B5"
