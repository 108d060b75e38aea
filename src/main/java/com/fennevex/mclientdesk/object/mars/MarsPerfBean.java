/*
 * Declares a class whose only state is a private long id, zero until set.
 */
package com.fennevex.mclientdesk.object.mars;

public class MarsPerfBean {

    private long id;

}
