/*
 * Receives the city list from an Rx stream and, when the session has locations, keeps only each
 * city's locations whose id matches one of them, then removes cities left with none. The result is
 * appended to the reserve fragment's cityList, and each city's location list is added to
 * locationGroups. cityIndex and locationIndex are then set from the fragment's current city and
 * location names, and the picker uses them as its starting selection. Network errors go to
 * NetworkErrorHandler.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.Iterator;
import java.util.List;

class CitiesSubscriber extends rx.Subscriber<List<CitiesModel>> {
    final MeetingRoomReserveFragment fragment;

    CitiesSubscriber(MeetingRoomReserveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        NetworkErrorHandler.handleError(fragment.getActivity(), throwable);
    }

    @Override
    public void onNext(List<CitiesModel> list)
    {
        List<LocationModel> userLocations = UserSession.getLocations();
        List<LocationModel> cityLocations;
        CitiesModel cityModel;
        // Keep only the locations the user has access to, and drop cities left without any
        if (userLocations != null && userLocations.size() > 0 && list != null && list.size() > 0)
        {
            for (int i = 0; i < list.size(); i++)
            {
                cityModel = list.get(i);
                if (cityModel != null && cityModel.locations != null)
                {
                    cityLocations = cityModel.locations;
                    for (int l = 0; l < cityLocations.size(); l++)
                    {
                        LocationModel location = cityLocations.get(l);
                        boolean accessible = false;
                        int j = 0;
                        // Every session location is compared without stopping early, and one id
                        // match is enough to keep the location.
                        while (j < userLocations.size()) 
                        {
                            LocationModel userLocation = userLocations.get(j);
                            if (location != null && userLocation != null && userLocation.id.equals(location.id))
                            {
                                accessible = true;
                            }
                            j++;
                        }
                        if (!accessible)
                        {
                            // cityLocations is the model's own list, so this removal changes the
                            // city that is later handed to the fragment.
                            cityLocations.remove(location);
                            // Stepping back after a removal stops the element that shifted into
                            // slot l from being skipped. The i-- below does the same for i.
                            l--;
                        }
                    }

                }
                // A city whose locations all failed the check reaches size 0 here and is removed,
                // and null cities are removed too.
                if (cityModel == null || cityModel.locations == null || cityModel.locations.size() < 1)
                {
                    list.remove(cityModel);
                    i--;
                }
            }

        }
        // The list is appended, not swapped in, so any entries already in cityList stay.
        if (list != null)
        {
            fragment.cityList.addAll(list);
            for(final Iterator<CitiesModel> city = fragment.cityList.iterator(); city.hasNext();){
                fragment.locationGroups.add(city.next().locations);
            }
        }
        // If no city name matches, cityIndex keeps its earlier value. With duplicate names the
        // last one wins: for example, cities A, B, A with city_name A give cityIndex 2.
        for (int k = 0; k < fragment.cityList.size(); k++)
        {
            if (fragment.cityList.get(k).name.equals(fragment.location.city_name))
            {
                fragment.cityIndex = k;
            }
        }

        // The location is searched only within the chosen city's group, and the last match wins.
        // With no groups there is nothing to search.
        for (int i = 0; fragment.cityIndex < fragment.locationGroups.size() && i < fragment.locationGroups.get(fragment.cityIndex).size(); i++)
        {
            if (fragment.locationGroups.get(fragment.cityIndex).get(i).name.equals(fragment.location.name))
            {
                fragment.locationIndex = i;
            }
        }

    }
}
