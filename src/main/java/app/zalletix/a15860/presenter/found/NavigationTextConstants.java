/*
 * Holds fixed Chinese text fragments as public constants for distance units, walking, stops,
 * places, directions and step navigation. The class has no methods, so any joining of the
 * fragments into sentences happens in the code that uses them.
 */
package app.zalletix.a15860.presenter.found;

public class NavigationTextConstants {
	public static final String KILOMETER = "公里";
	public static final String METER = "米";
	public static final String WALK = "步行";
	public static final String GO_TO = "去往";
	public static final String STATION = "车站";
	public static final String DESTINATION = "目的地";
	public static final String DEPARTURE = "出发地";
	public static final String ABOUT = "大约";
	public static final String DIRECTION = "方向";
	public static final String GET_ON = "上车";
	public static final String GET_OFF = "下车";
	public static final String STOP = "站";
	public static final String CROSSROAD = "交叉路口";
	public static final String CATEGORY = "类别";
	public static final String ADDRESS = "地址";
	public static final String PREVIOUS_STEP = "上一步";
	public static final String NEXT_STEP = "下一步";

	/**
	 * These last three cover the public-transport wording.
	 */
	public static final String BUS = "公交";
	public static final String RIDE = "乘车";
	public static final String ARRIVE = "到达";
}
