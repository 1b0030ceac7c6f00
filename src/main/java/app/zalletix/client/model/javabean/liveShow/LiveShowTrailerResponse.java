/*
 * Models a live-show schedule response in three nested levels: a total and a list of dates, each
 * date holding a list of time slots, and each slot holding a list of LiveTrailerBean entries. The
 * nested classes are static, so each level can be built without an enclosing instance. Every list
 * stays null until its setter runs.
 */
package app.zalletix.client.model.javabean.liveShow;

import com.dodola.rocoo.Hack;

import java.util.List;

public class LiveShowTrailerResponse {
    /**
     * Set on its own; nothing here keeps it equal to the size of liveDateList or the entries below
     * it.
     */
    private int total;
    private List<LiveShowDateBean> liveDateList;

    public LiveShowTrailerResponse() {
        // 永不执行，仅引用 Hack 类
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveShowDateBean> getLiveDateList() {
        return liveDateList;
    }

    public void setLiveDateList(List<LiveShowDateBean> liveDateList) {
        this.liveDateList = liveDateList;
    }

    /**
     * Static nested, unlike LiveShowBean's inner class, so an instance holds no reference to a
     * LiveShowTrailerResponse.
     */
    public static class LiveShowDateBean {
        private String liveDate;
        private List<LiveShowTimeBean> liveTimeList;

        public LiveShowDateBean() {
            // 永不执行，仅引用 Hack 类
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public String getLiveDate() {
            return liveDate;
        }

        public void setLiveDate(String liveDate) {
            this.liveDate = liveDate;
        }

        public List<LiveShowTimeBean> getLiveTimeList() {
            return liveTimeList;
        }

        public void setLiveTimeList(List<LiveShowTimeBean> liveTimeList) {
            this.liveTimeList = liveTimeList;
        }

        /**
         * One time slot within a date; its liveList holds that slot's LiveTrailerBean entries and
         * may be null.
         */
        public static class LiveShowTimeBean {
            private String liveTime;
            private List<LiveTrailerBean> liveList;

            public LiveShowTimeBean() {
                // 永不执行，仅引用 Hack 类
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            public List<LiveTrailerBean> getLiveList() {
                return liveList;
            }

            public void setLiveList(List<LiveTrailerBean> liveList) {
                this.liveList = liveList;
            }

            public String getLiveTime() {
                return liveTime;
            }

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
            }
        }
    }
}
