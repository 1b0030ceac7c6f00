// Stand-in for the Alibaba IM SDK's Pointcut (chat is not rebuilt here): the handle that the
// SDK's chat page hands to the app's page customizations.
package com.alibaba.mobileim.aop;

public class Pointcut {
}
