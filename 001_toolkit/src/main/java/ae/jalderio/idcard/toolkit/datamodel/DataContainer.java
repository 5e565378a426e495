/*
 * Builds a HealthData from the result string when the file type value is 0 or 1 and ignores other
 * values. It sits in a static field, so each such call replaces it for every instance, and
 * getHealthData returns the latest, or null before any.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.health.HealthData;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class DataContainer {
	
	private static  HealthData healthData;
	
	public DataContainer(int fileTypeValue,String resultStringData) throws ToolkitException, ParserConfigurationException, SAXException, IOException{
		
		switch (fileTypeValue) {
		
		case 0 :
			
			healthData= new HealthData(resultStringData);
			
			break;
			
		case 1 :
			
			healthData= new HealthData(resultStringData);
			
			break;
			

		default :
			break;
		
		}
	}
		
	
	public HealthData getHealthData(){
		
		return healthData;
	}

}
