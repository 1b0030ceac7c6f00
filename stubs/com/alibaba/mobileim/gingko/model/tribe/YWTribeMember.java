// Stand-in for the Alibaba IM SDK's YWTribeMember (chat is not rebuilt here): a member of a chat
// group.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
}
