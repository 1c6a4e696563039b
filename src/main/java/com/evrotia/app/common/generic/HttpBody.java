/*
 * A string-keyed map of arbitrary values that adds nothing to HashMap.
 */
package com.evrotia.app.common.generic;

import java.util.HashMap;

public class HttpBody extends HashMap<String, Object> {

}
