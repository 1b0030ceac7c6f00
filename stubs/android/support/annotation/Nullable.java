// Stand-in for the support annotations library (com.android.support:support-annotations, not served):
// a marker the code puts on parameters, fields and return values; nothing reads it.
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
