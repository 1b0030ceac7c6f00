/*
 * Holds the list of point-earning tasks, a pin-to-top flag and a download point amount. The outer
 * bean keeps its numbers as Strings and parses them in its getters with NumberUtils.toInt. Each
 * PointNumTask stores its reward, type and completion flag as ints directly.
 */
package app.zalletix.client.model.javabean.integral;

import com.dodola.rocoo.Hack;
import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class IntegralTaskListBean implements Serializable {

    private String isSetTop;//是否置顶：1置顶 ， 0不置顶
    private String downLoadPointNum;
    private List<PointNumTask> pointNumTaskList;

    public IntegralTaskListBean() {
        super();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getIsSetTop() {
        return NumberUtils.toInt(isSetTop);
    }

    public void setIsSetTop(String isSetTop) {
        this.isSetTop = isSetTop;
    }

    /**
     * Returns the stored list itself, which stays null until setPointNumTaskList is called.
     */
    public List<PointNumTask> getPointNumTaskList() {
        return pointNumTaskList;
    }

    public void setPointNumTaskList(List<PointNumTask> pointNumTaskList) {
        this.pointNumTaskList = pointNumTaskList;
    }

    public int getDownLoadPointNum() {
        return NumberUtils.toInt(downLoadPointNum);
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    /**
     * A non-static inner class, so every task holds a reference to an enclosing
     * IntegralTaskListBean and can only be created through one. Serializing a task therefore also
     * serializes that list bean and all of its tasks.
     */
    public class PointNumTask implements Serializable {
        private String subTitle;
        private String title;
        private String picUrl;
        private int sendPointNum;//奖励多少积分
        private int taskType;//任务类型
        private int isCompleted; // 是否完成：1完成 ， 0未完成, 其中签到的是否完成，由isSigned确定

        public PointNumTask() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getSendPointNum() {
            return sendPointNum;
        }

        public void setSendPointNum(int sendPointNum) {
            this.sendPointNum = sendPointNum;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        /**
         * Returns the stored int without checking it against the 1 and 0 values listed in the
         * field note.
         */
        public int getIsCompleted() {
            return isCompleted;
        }

        public void setIsCompleted(int isCompleted) {
            this.isCompleted = isCompleted;
        }
    }
}
