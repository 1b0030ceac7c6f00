// Stand-in for the Alibaba IM SDK's GoodsInfo (chat is not rebuilt here): goods shown for a URL
// in the chat page; the app returns none.
package com.alibaba.mobileim.aop.model;

public class GoodsInfo {
}
