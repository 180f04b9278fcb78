/*
 * Named arguments for a task, e.g. receiver_ids as a long[].
 */
package com.nd.android.u.task;

import java.util.HashMap;

public class TaskParams extends HashMap<String, Object> {
}
