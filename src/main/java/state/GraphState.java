package state;

public final class GraphState {
}
