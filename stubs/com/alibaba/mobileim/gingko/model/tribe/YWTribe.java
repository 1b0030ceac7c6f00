// Stand-in for the Alibaba IM SDK's YWTribe (chat is not rebuilt here): a chat group.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribe {
}
