/*
 * A shared priority value for building job Params.
 */
package info.brilarix.adlib.api.job.util;

public class Priority {
    public static final int MID = 5;
}
