/*
 * Gathers device, configuration, network, time and session values into a map when the object is
 * constructed. It then serializes the map to JSON, either with a signature over the map plus
 * caller-supplied parameters, or merged with URL-encoded extra parameters. The signature is an
 * alphabetically ordered name=value string ending in the key, hashed by Hasher.hash. Values are
 * fixed at construction, including the ts timestamp.
 */
package com.mobile.launcher;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class RequestParams {

	private HashMap<String, String> params = new HashMap<String, String>();
	public RequestParams(ModularApplication application) {
		addDeviceParams(application);
	}
	
	private void addDeviceParams(ModularApplication application){
		DeviceConfig deviceConfig = application.getDeviceConfig();
		MobConfig mobConfig = application.getMobConfig();
		
		putIfNotEmpty("sv", deviceConfig.getSoftwareVersion());
		putIfNotEmpty("imei", deviceConfig.getImei()); 
		putIfNotEmpty("osv", deviceConfig.getOsVersion());
		putIfNotEmpty("dm", deviceConfig.getDeviceModel());
		putIfNotEmpty("rslt", deviceConfig.getResolution());
		putIfNotEmpty("cpu", deviceConfig.getCpu());
		putIfNotEmpty("adid", deviceConfig.getAdId());
		putIfNotEmpty("devid", deviceConfig.getDevId());
		putIfNotEmpty("vc", String.valueOf(deviceConfig.getVersionCode()));
		putIfNotEmpty("brand", deviceConfig.getBrand());
		putIfNotEmpty("carrier", deviceConfig.getCarrier());
		
		// With no MobConfig, the pid, channel, uid and similar keys are simply absent from the
		// map.
		if (mobConfig != null){
		putIfNotEmpty("pid", mobConfig.getPid());
		putIfNotEmpty("chl", mobConfig.getChannel());
		putIfNotEmpty("orginchl", mobConfig.getOriginChannel());
		putIfNotEmpty("fuid", mobConfig.getFuid());
		putIfNotEmpty("lan", mobConfig.getLanguage());
		putIfNotEmpty("gid", String.valueOf(mobConfig.getGid()));
		putIfNotEmpty("uid",DeviceIdUtils.getDeviceId(application ));
		putIfNotEmpty("ch", mobConfig.getCh());
		putIfNotEmpty("chsub", mobConfig.getChSub());

		}
		putIfNotEmpty("nt", String.valueOf(NetworkInfoHelper.getNetworkType(application)));
		// This is the time in milliseconds at construction. String.valueOf of a long is never
		// empty, so ts is always present.
		putIfNotEmpty("ts", String.valueOf(System.currentTimeMillis()));
		putIfNotEmpty("tz", String.valueOf(deviceConfig.getTimeZone()));
		
		putIfNotEmpty("mt", "4");
		if(!TextUtils.isEmpty(application.getSessionId())){
			putIfNotEmpty("sid", application.getSessionId());
		}
		if (mobConfig != null){
		putIfNotEmpty("cc", mobConfig.getCountryCode());
		putIfNotEmpty("lan1", mobConfig.getLanguage1());
		putIfNotEmpty("proj", mobConfig.getProject());
		
		}
	}
	
	/**
	 * Null and empty values are dropped, so the map never holds an empty string, and absent fields
	 * show up as missing keys rather than blanks.
	 */
	private void putIfNotEmpty(String name, String value) {
	        if(!TextUtils.isEmpty(value)) {
	            this.params.put(name, value);
	        }
	    }
		public String buildSignedJson(Map<String, String> parames, String key) {
		        // The caller's parameters only feed the signature; the JSON body holds params
		        // alone. The signature stays in params under "sign", so later calls on this object
		        // include it both in their output and in their signing input.
		        String signature = this.sign(parames, this.params, key);
		        this.params.put("sign", signature);
		        String json = "";
		        try {
		            JSONObject object = new JSONObject();
		            for(String name : this.params.keySet()){
		                object.put(name, this.params.get(name));
		            }

		            json = object.toString();
		        }
		        catch(Exception e) {
		        }

		        // Any JSON failure is swallowed, and an empty string is returned.
		        return json;
		    }
		
		public String buildJson(Map<String, String> extraParams) {
		        String json = "";
		        try {
		            JSONObject object = new JSONObject();
		            Iterator<String> keys = this.params.keySet().iterator();
		            while(keys.hasNext()) {
		                String name = keys.next();
		                object.put(name, this.params.get(name));
		            }

		            if(extraParams != null) {
		                keys = extraParams.keySet().iterator();
		                while(keys.hasNext()) {
		                    String name = keys.next();
		                    // Extra values are URL-encoded as UTF-8 and replace any base value of
		                    // the same name. A null extra value makes encode throw, so the method
		                    // returns an empty string.
		                    object.put(name, URLEncoder.encode(extraParams.get(name), "UTF-8"));
		                }
		            }

		            json = object.toString();
		        }
		        catch(Exception e) {
		        }
		        return json;
		    }
		
		public String sign(Map<String, String> extraParams, Map<String, String> baseParams, String key) {
		        StringBuffer buffer = new StringBuffer();
		        // Keys are sorted by KeyComparator's natural order. For example, base {sv=1.0,
		        // mt=4} with extra {p=x} and key K gives "mt=4&p=x&sv=1.0&key=K" before hashing.
		        TreeMap<String, String> sorted = new TreeMap<String, String>(new KeyComparator(this));
		        sorted.putAll(baseParams);
		        if((extraParams != null) && (!extraParams.isEmpty())) {
		            sorted.putAll(extraParams);
		        }

		        // base params win over extra params with the same name
		        sorted.putAll(baseParams);
		        Iterator<Map.Entry<String, String>> entries = sorted.entrySet().iterator();
		        while(entries.hasNext()) {
		            Map.Entry<String, String> entry = entries.next();
		            String name = entry.getKey();
		            String value = entry.getValue();
		            // Entries that ResourceUtil.isEmpty reports as empty are left out entirely,
		            // name included.
		            if(!ResourceUtil.isEmpty(value)) {
		                buffer.append(name);
		                buffer.append("=");
		                buffer.append(value);
		                buffer.append("&");
		            }
		        }

		        buffer.append("key=");
		        buffer.append(key);
		        return Hasher.hash(buffer.toString());
		    }

}
