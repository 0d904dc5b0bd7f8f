// Stand-in for the GPU surface processor: keeps the output surfaces it is handed.
package surfaces;

import java.util.ArrayList;
import java.util.List;

public final class ProcessorNode {
    public final List<Object> outputs = new ArrayList<>();

    public void onOutputSurface(Object output) {
        outputs.add(output);
    }
}
