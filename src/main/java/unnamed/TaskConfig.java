package unnamed;

/**
 * Configuration class for a TaskConfig.
 */
public class TaskConfig extends BaseAdParams {

  public boolean enabled;

  public TaskConfig(TaskConfigBuilder builder) {
    super(builder);
    // The builder's cancellable flag is read once here and stored as enabled. Later changes to the
    // builder do not reach this config.
    enabled = TaskConfigBuilder.isCancellable(builder);
  }

  public boolean getEnabled() {
    return enabled;
  }

  public static class TaskConfigBuilder extends BaseAdParamsBuilder {

    public boolean cancellable = false;

    public TaskConfigBuilder(String adUnitId) {
      super(adUnitId);
    }

    public static boolean isCancellable(TaskConfigBuilder builder) {
      return builder.cancellable;
    }

    public TaskConfigBuilder setCancellable(boolean enabled) {
      this.cancellable = enabled;
      return this;
    }

    @Override
    public TaskConfig build() {
      return new TaskConfig(this);
    }

    @Override
    public TaskConfigBuilder withPosition(int position) {
      super.withPosition(position);
      return this;
    }

    @Override
    public TaskConfigBuilder withExtra(String extra) {
      super.withExtra(extra);
      return this;
    }

    @Override
    public TaskConfigBuilder withLimit(int limit) {
      super.withLimit(limit);
      return this;
    }
  }
}
