package com.drasato.dbanalyzerrcp;

import com.drasato.dbanalyzer.gui.GuiConstants;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class DatabaseAnalyzerPlugin extends AbstractUIPlugin {

	// The shared instance
	private static DatabaseAnalyzerPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static DatabaseAnalyzerPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given plug-in relative path
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(GuiConstants.PLUGIN_SYMBOLIC_NAME, path);
	}
}
