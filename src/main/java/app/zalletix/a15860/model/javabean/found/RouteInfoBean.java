/*
 * Serializable result of one route: a path string plus duration and distance as floats, with no
 * units or conversion applied here. The floats read 0 until set and the path reads null.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class RouteInfoBean implements Serializable {

    private String path;
    private float duration;
    private float distance;

    public RouteInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }

}
