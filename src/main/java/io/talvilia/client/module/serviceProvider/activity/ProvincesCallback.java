/*
 * Stores the province list in a static field of ServiceProviderActivity, along with each
 * province's cities in a parallel list with the same indexes. Both fields are replaced together,
 * and only on a successful response with a body. Error responses and failures leave any earlier
 * lists in place; failures are only logged.
 */
package io.talvilia.client.module.serviceProvider.activity;

import io.talvilia.client.bean.City;
import io.talvilia.client.bean.Province;
import io.talvilia.client.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the picker lists: cities.get(i) is provinces.get(i)'s cities.
 */
class ProvincesCallback implements Callback<List<Province>> {

    @Override
    public void onResponse(Call<List<Province>> call, Response<List<Province>> response) {
        if (response.isSuccessful() && response.body() != null) {
            // One entry per province, in response order, which is what ties cities.get(i) to
            // provinces.get(i).
            List<List<City>> cities = new ArrayList<>();
            for (Province province : response.body()) {
                cities.add(province.getCities());
            }
            ServiceProviderActivity.provinces = response.body();
            ServiceProviderActivity.cities = cities;
        }
    }

    @Override
    public void onFailure(Call<List<Province>> call, Throwable t) {
        LogUtil.d("ServiceProviderActivity", "load cities failed: " + t);
    }
}
