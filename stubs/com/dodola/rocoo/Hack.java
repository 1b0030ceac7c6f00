// Stand-in for RocooFix's Hack class (hot-fix SDK, not served): the app names it only as Hack.class,
// a reference that keeps classes out of the pre-verified set; nothing calls into it.
package com.dodola.rocoo;

public class Hack {
}
