package flow;

import coroutinectx.ResumeHandle;

/** A cold stream: each collect call emits its values into the collector. */
public interface DataFlow {
    Object collectFlow(DataCollector collector, ResumeHandle continuation);
}
