/*
 * Serializable step of a route: a description string and an int routeType, with plain accessors
 * and no checks on either value.
 */
package app.zalletix.a15860.model.javabean.found;

import com.dodola.rocoo.Hack;

import java.io.Serializable;

public class StepInfoBean implements Serializable {
    private String routeDes;
    /**
     * Reads 0 until setRouteType runs.
     */
    private int routeType;

    public StepInfoBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void setRouteDes(String routeDes) {
        this.routeDes = routeDes;
    }

    public String getRouteDes() {
        return routeDes;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public int getRouteType() {
        return routeType;
    }

}
