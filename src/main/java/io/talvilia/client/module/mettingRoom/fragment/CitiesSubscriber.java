package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.Iterator;
import java.util.List;

class CitiesSubscriber extends rx.Subscriber<List<CitiesModel>> {
    final MeetingRoomReserveFragment This;

    CitiesSubscriber(MeetingRoomReserveFragment meetingroomreservefragment)
    {
        This=meetingroomreservefragment;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        NetworkErrorHandler.handleError(This.getActivity(), throwable);
    }

    @Override
    public void onNext(List<CitiesModel> list)
    {
        // With no session locations or no cities, filtering is skipped and every city is kept as
        // received.
        List<LocationModel> list2 = UserSession.getLocations();
        List<LocationModel> list1;
        CitiesModel citiesmodel;
        // Keep only the locations the user has access to, and drop cities left without any
        if (list2 != null && list2.size() > 0 && list != null && list.size() > 0)
        {
            for (int i = 0; i < list.size(); i++)
            {
                citiesmodel = list.get(i);
                if (citiesmodel != null && citiesmodel.locations != null)
                {
                    list1 = citiesmodel.locations;
                    for (int l = 0; l < list1.size(); l++)
                    {
                        LocationModel locationmodel = list1.get(l);
                        boolean flag = false;
                        int j = 0;
                        while (j < list2.size()) 
                        {
                            LocationModel locationmodel1 = (LocationModel)list2.get(j);
                            if (locationmodel != null && locationmodel1 != null && locationmodel1.id.equals(locationmodel.id))
                            {
                                flag = true;
                            }
                            j++;
                        }
                        if (!flag)
                        {
                            list1.remove(locationmodel);
                            // Stepping back after a removal stops the element that shifted into
                            // slot l from being skipped. Line 381 does the same for i.
                            l--;
                        }
                    }

                }
                if (citiesmodel == null || citiesmodel.locations == null || citiesmodel.locations.size() < 1)
                {
                    list.remove(citiesmodel);
                    i--;
                }
            }

        }
        if (list != null)
        {
            // Groups are added in cityList order, so the two lists share indices, and the picker
            // relies on that.
            This.cityList.addAll(list);
            for(final Iterator<CitiesModel> city = This.cityList.iterator(); city.hasNext();){
                This.locationGroups.add(city.next().locations);
            }
        }
        // If several cities match, the last one wins. With no match, cityIndex keeps its earlier
        // value.
        for (int k = 0; k < This.cityList.size(); k++)
        {
            if (((CitiesModel)This.cityList.get(k)).name.equals(This.location.city_name))
            {
                This.cityIndex = k;
            }
        }

        // The location is searched only within the chosen city's group, and the last match wins.
        // With no groups there is nothing to search.
        for (int i1 = 0; This.cityIndex < This.locationGroups.size() && i1 < ((List)This.locationGroups.get(This.cityIndex)).size(); i1++)
        {
            if (((LocationModel)((List)This.locationGroups.get(This.cityIndex)).get(i1)).name.equals(This.location.name))
            {
                This.locationIndex = i1;
            }
        }

    }
}
