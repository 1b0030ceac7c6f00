/*
 * Declares an empty class with no fields or methods.
 */
package app.zalletix.client.view;

public class PlaceholderView {
}
