/*
 * SAX handler that builds a province, city, district tree from XML. startElement creates a fresh
 * model for each of the three tags, and endElement attaches the finished model to its parent: a
 * district to the current city, a city to the current province, a province to the result list.
 * Only one current model per level is kept, so districts must be nested inside cities and cities
 * inside provinces. getDataList returns the live list, which is complete once parsing has ended.
 */
package com.calvolia.mscapp.carlife.scoreshopforyipin.service;

import com.calvolia.mscapp.carlife.scoreshopforyipin.model.CityModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.DistrictModel;
import com.calvolia.mscapp.carlife.scoreshopforyipin.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserHandler extends DefaultHandler {

	private static final String PROVINCE = "province";
	private static final String CITY = "city";
	private static final String DISTRICT = "district";

	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();

	ProvinceModel provinceModel = new ProvinceModel();
	CityModel cityModel = new CityModel();
	DistrictModel districtModel = new DistrictModel();

	// 获取数据
	public List<ProvinceModel> getDataList() {
		return provinceList;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		if (PROVINCE.equals(qName)) {
			// 解析出来name ，code
			provinceModel = new ProvinceModel();
			// Attributes are read by position, so the XML must list name before code or the two
			// values swap.
			provinceModel.setName(attributes.getValue(0));
			provinceModel.setCode(attributes.getValue(1));
			provinceModel.setCityList(new ArrayList<CityModel>());
		} else if (CITY.equals(qName)) {
			cityModel = new CityModel();
			cityModel.setName(attributes.getValue(0));
			cityModel.setCode(attributes.getValue(1));
			cityModel.setDistrictList(new ArrayList<DistrictModel>());
		} else if (DISTRICT.equals(qName)) {
			districtModel = new DistrictModel();
			districtModel.setName(attributes.getValue(0));
			districtModel.setCode(attributes.getValue(1));
		}
	}

	/**
	 * Text between tags is ignored; every value comes from attributes.
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		if (DISTRICT.equals(qName)) {
			// Children join their parent on the closing tag, so
			// <city><district/><district/></city> adds both districts to that city before the city
			// joins its province.
			cityModel.getDistrictList().add(districtModel);
		} else if (CITY.equals(qName)) {
			provinceModel.getCityList().add(cityModel);
		} else if (PROVINCE.equals(qName)) {
			provinceList.add(provinceModel);
		}

	}

}
