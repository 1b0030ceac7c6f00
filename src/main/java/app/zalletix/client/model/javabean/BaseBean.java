package app.zalletix.client.model.javabean;

import java.io.Serializable;

/**
 * 一条搜索历史：编号和搜索词
 */
public class BaseBean implements Serializable {
    private String id;
    private String content;

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
