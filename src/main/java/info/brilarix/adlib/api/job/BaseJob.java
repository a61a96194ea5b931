/*
 * Base for the library's background jobs. Each job takes Lib's REST client when it is constructed,
 * so Lib.init must have run before any job is created.
 */
package info.brilarix.adlib.api.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import info.brilarix.adlib.Lib;
import info.brilarix.adlib.api.MainService;

public abstract class BaseJob extends Job {
    protected transient MainService mainService = Lib.getInstance().getMainService();

    protected BaseJob(Params params) {
        super(params);
    }
}
