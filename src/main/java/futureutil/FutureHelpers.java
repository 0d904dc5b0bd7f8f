package futureutil;

import jobs.PendingResult;

public final class FutureHelpers {
    /** A view of the future that completes with it, and whose cancellation leaves it alone. */
    public static PendingResult wrap(PendingResult future) {
        PendingResult view = new PendingResult();
        future.whenComplete((value, error) -> {
            if (error != null) {
                view.completeExceptionally(error);
            } else {
                view.complete(value);
            }
        });
        return view;
    }
}
