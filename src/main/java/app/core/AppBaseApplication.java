/*
 * Subclasses BaseApplication without adding or overriding any members.
 */
package app.core;

import app.base.BaseApplication;

public class AppBaseApplication extends BaseApplication {

}
