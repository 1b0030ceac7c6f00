// Stand-in for material-dialogs' DialogAction (com.afollestad.material-dialogs; the served AAR needs
// appcompat and support-library members the app does not call, so it is not a dependency): which button
// of a MaterialDialog was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
