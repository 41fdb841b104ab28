/*
 * Provider whose createConfig fills a ConfigBuilder with the context's DataHubManager instance,
 * enabled and forced off and level zero, and returns the built ProviderConfig.
 */
package app.core;

import android.content.Context;

public final class DefaultConfigProvider extends ConfigProvider {
    protected DefaultConfigProvider() {
        super(null);
    }


    @Override
    public final ProviderConfig createConfig(Context context) {
        ConfigBuilder configBuilder = new ConfigBuilder();

        DataHubManager dataHubManager = DataHubManager.getInstance(context);
        // getClass throws NullPointerException if getInstance returned null, so the builder is
        // never filled.
        dataHubManager.getClass();

        configBuilder.dataHubManager = dataHubManager;
        configBuilder.enabled = false;
        configBuilder.forced = false;
        configBuilder.level = 0;

        return configBuilder.build();
    }

}
