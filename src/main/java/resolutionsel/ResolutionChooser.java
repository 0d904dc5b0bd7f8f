package resolutionsel;

public final class ResolutionChooser {
    public final ResolutionRule resolutionStrategy;

    public ResolutionChooser(ResolutionRule resolutionStrategy) {
        this.resolutionStrategy = resolutionStrategy;
    }
}
