/*
 * Builds a page of setting buttons under a top bar titled in code, all wired to one
 * ReleaseSettingClickHandler that is given this fragment. Inflation, lookups and wiring happen
 * only when the root view is first built; later calls reuse the cached view after detaching it
 * from its old parent. The environment, web environment and release buttons get their labels from
 * AppEnvironment at build time. setWebEnvText and setReleaseText relabel the last two from a flag
 * passed in.
 */
package ralmevel.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.ralmevel.R;

import ralmevel.controller.activity.MainActivity;
import ralmevel.model.sp.AppEnvironment;
import ralmevel.view.page.PageAnim;
import ralmevel.view.page.AnimType;
import ralmevel.view.view.topbar.RalmeVelTopbar;

public class FragmentReleaseSetting extends BaseFragment {
    private RalmeVelTopbar topbar;
    Button environmentButton;
    Button webEnvButton;
    Button logButton;
    Button appButton;
    Button runtimeButton;
    Button appReleaseButton;
    Button uiPrototypeButton;
    Button webappDynamicButton;
    Button experienceListButton;
    Button inputableBrowserButton;
    Button filePickerButton;
    Button imageViewButton;
    Button qrCodeButton;
    Button voiceButton;
    Button stopWebCacheButton;
    Button deleteWebCacheButton;
    /** The activity the page's buttons open their pages in. */
    final MainActivity host = mainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = null;

        if (rootView == null) {
            // Inflated with no parent, so layout attributes on the layout's root element are not
            // applied.
            view = inflater.inflate(R.layout.fragment_releasesetting, null);
            rootView = view;

            ReleaseSettingClickHandler listener = new ReleaseSettingClickHandler(this);

            // The web environment button is looked up before the environment check because that
            // check shows or hides it and may set its label.
            webEnvButton = (Button) view.findViewById(R.id.web_enviorment);
            webEnvButton.setOnClickListener(listener);

            environmentButton = (Button) view.findViewById(R.id.envirment);
            // In the development environment the button says so and offers production, and the web
            // environment button is shown with a label from the alternate-server flag; otherwise
            // the label offers development and the web button is set GONE.
            if (AppEnvironment.isEnvironmentSet()) {
                environmentButton.setText("当前为开发环境，点击切换为生产环境");
                webEnvButton.setVisibility(View.VISIBLE);
                boolean isWebDev = AppEnvironment.isAlternateServer();
                updateWebEnvLabel(isWebDev);
            } else {
                environmentButton.setText("当前为生产环境，点击切换为开发环境");
                webEnvButton.setVisibility(View.GONE);
            }

            environmentButton.setOnClickListener(listener);

            logButton = (Button) view.findViewById(R.id.log);
            logButton.setOnClickListener(listener);

            appButton = (Button) view.findViewById(R.id.app);
            appButton.setOnClickListener(listener);

            runtimeButton = (Button) view.findViewById(R.id.runtime_criticalproperties);
            runtimeButton.setOnClickListener(listener);

            appReleaseButton = (Button) view.findViewById(R.id.app_release);
            appReleaseButton.setOnClickListener(listener);
            // The release label reflects AppEnvironment.isAppVisible() as read at this point.
            boolean isReleaseEnv = AppEnvironment.isAppVisible();
            updateReleaseLabel(isReleaseEnv);

            uiPrototypeButton = (Button) view.findViewById(R.id.ui_prototype);
            uiPrototypeButton.setOnClickListener(listener);

            webappDynamicButton = (Button) view.findViewById(R.id.webapp_dynamic);
            webappDynamicButton.setOnClickListener(listener);
            
            experienceListButton = (Button) view.findViewById(R.id.experience_list_conf);
            experienceListButton.setOnClickListener(listener);
            
            inputableBrowserButton = (Button) view.findViewById(R.id.inputable_browser);
            inputableBrowserButton.setOnClickListener(listener);
            
            filePickerButton = (Button) view.findViewById(R.id.filepicker_upload);
            filePickerButton.setOnClickListener(listener);
            
            imageViewButton = (Button) view.findViewById(R.id.imageview);
            imageViewButton.setOnClickListener(listener);

            qrCodeButton = (Button) view.findViewById(R.id.qrcode);
            qrCodeButton.setOnClickListener(listener);

            voiceButton = (Button) view.findViewById(R.id.voice);
            voiceButton.setOnClickListener(listener);
            
            stopWebCacheButton = (Button) view.findViewById(R.id.stop_webcache);
            stopWebCacheButton.setOnClickListener(listener);
            
            deleteWebCacheButton = (Button) view.findViewById(R.id.delete_webcache);
            deleteWebCacheButton.setOnClickListener(listener);
            
            topbar = (RalmeVelTopbar) view.findViewById(R.id.topbar);
            topbar.setTitle("运行时环境变量");
        } else {
            view = rootView;

            // A reused root may still be attached to its previous container, so it is detached
            // before being returned.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeViewInLayout(view);
            }
        }

        return view;
    }

    /**
     * Fills the web_env_switch format with two environment words in an order the flag decides:
     * true passes test then development, and false passes development then test.
     */
    private void updateWebEnvLabel(boolean isWebEnvDev) {
        String label = null;

        if (isWebEnvDev) {
            label = String.format(getString(R.string.web_env_switch),
                    "测试", "开发");
        } else {
            label = String.format(getString(R.string.web_env_switch),
                    "开发", "测试");
        }

        webEnvButton.setText(label);
    }

    /**
     * Same pattern for app_release_switch: true passes internal test then public release, and
     * false swaps them.
     */
    private void updateReleaseLabel(boolean isReleaseInner) {
        String label = null;
        if (isReleaseInner) {
            label = String.format(getString(R.string.app_release_switch), "内测", "外放");
        } else {
            label = String.format(getString(R.string.app_release_switch), "外放", "内测");
        }

        appReleaseButton.setText(label);
    }

    /** Shows the web environment just switched to on its button. */
    void setWebEnvText(boolean isWebEnvDev) {
        // Needs onCreateView to have run, because webEnvButton is only assigned there.
        updateWebEnvLabel(isWebEnvDev);
    }

    /** Shows the release flag just switched to on its button. */
    void setReleaseText(boolean isReleaseInner) {
        // Likewise needs the built view, since appReleaseButton is assigned in onCreateView.
        updateReleaseLabel(isReleaseInner);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public PageAnim createPageAnim() {
        // Gives this page a PageAnim of type Back.
        return new PageAnim(AnimType.Back);
    }
}
