package app.listener;

import com.quarono.appmanager.net.common.vo.CountryVO;
import com.quarono.appmanager.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * 旅行数据列表回调接口，用于返回国家或景点列表。<br/>
 * Callback interface returning either a list of countries or scenic spots.
 */
public interface TravelListCallback {
    /**
     * 返回国家列表。<br/>
     * Called when a list of countries is available.
     *
     * @param countryList 国家集合 / a collection of {@link CountryVO}
     */
    void onCountries(List<CountryVO> countryList);

    /**
     * 返回景点列表。<br/>
     * Called when a list of scenic spots is available.
     *
     * @param datas 景点集合 / a collection of {@link ScenicSpotVO}
     */
    void onScenicSpots(List<ScenicSpotVO> datas);
}
