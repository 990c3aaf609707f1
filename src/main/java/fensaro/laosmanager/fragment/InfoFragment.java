/*
 * Shows the data menu: a titled page of tiles, each opening a statistics or report screen.
 * onCreateView binds the views through ButterKnife, sets the title text and hides the left icon.
 * Every tile click reaches onClick and is dispatched by view id, and onDestroyView clears the
 * bindings.
 */
package fensaro.laosmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import fensaro.laosmanager.R;
import fensaro.laosmanager.info.CarActivity;
import fensaro.laosmanager.info.ConsensusSentimentsActivity;
import fensaro.laosmanager.info.EndUserActivity;
import fensaro.laosmanager.info.SpotListActivity;
import fensaro.laosmanager.info.TourActivity;
import fensaro.laosmanager.info.TradingActivity;
import fensaro.laosmanager.map.PassengerFlowHeatMap1;
import fensaro.laosmanager.map.ShowCarActivity;
import fensaro.laosmanager.video.VideoSpotActivity;

public class InfoFragment extends Fragment {

    @InjectView(R.id.rl_title_left_icon)
    RelativeLayout rlTitleLeftIcon;
    @InjectView(R.id.tv_title_middle_text)
    TextView tvTitleMiddleText;

    public static Fragment newInstance() {
        return new InfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes from the container are
        // dropped.
        View view = inflater.inflate(R.layout.fragemnt_info, null);
        ButterKnife.inject(this, view);
        tvTitleMiddleText.setText("数据");
        // GONE also frees the left slot's space in the title bar.
        rlTitleLeftIcon.setVisibility(View.GONE);
        return view;
    }

    /**
     * Every id listed here needs a case below, or its click does nothing. The five report tiles
     * share SpotListActivity: the spot tile uses the one-argument show, and the other four pass a
     * type key.
     */
    @OnClick({R.id.rl_to_video, R.id.rl_to_tour, R.id.rl_to_car, R.id.rl_to_trading, R.id.rl_to_public_opinion, R.id.rl_tour_car,R.id.rl_hot_map,
            R.id.rl_to_spot_report, R.id.rl_to_train_report, R.id.rl_to_bus_report, R.id.rl_to_hotel_report, R.id.rl_to_port_report, R.id.rl_to_end_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_to_tour:
                TourActivity.show(getActivity());
                break;
            case R.id.rl_to_car:
                CarActivity.show(getActivity());
                break;
            case R.id.rl_to_video:
                VideoSpotActivity.show(getActivity());
                break;
            case R.id.rl_to_trading:
                TradingActivity.show(getActivity());
                break;
            case R.id.rl_to_public_opinion:
                ConsensusSentimentsActivity.show(getActivity());
                break;
            case R.id.rl_tour_car:
                ShowCarActivity.showMe(getActivity());
                break;
            // The only tile that builds its own Intent; it passes the screen's title as the
            // "title" extra.
            case R.id.rl_hot_map:
                Intent intent=new Intent();
                intent.setClass(getActivity(), PassengerFlowHeatMap1.class);
                intent.putExtra("title", "客流分布热力图");
                startActivity(intent);
                break;
            case R.id.rl_to_spot_report:
                SpotListActivity.show(getActivity());
                break;
            case R.id.rl_to_train_report:
                SpotListActivity.show(getActivity(), "TrainStation");
                break;
            case R.id.rl_to_bus_report:
                SpotListActivity.show(getActivity(), "BusStation");
                break;
            case R.id.rl_to_hotel_report:
                SpotListActivity.show(getActivity(), "HotelParams");
                break;
            case R.id.rl_to_port_report:
                SpotListActivity.show(getActivity(), "CoastalPort");
                break;
            case R.id.rl_to_end_user:
                EndUserActivity.show(getActivity());
                break;
        }
    }

    /**
     * reset nulls the two bound fields once the view is gone; the fragment may outlive its view
     * and bind again in the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
