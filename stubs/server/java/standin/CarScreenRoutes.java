// Stand-in backend, the car screens behind the car tab's menus: trips and their tracks, trip analysis, driving
// score, energy use and the prices the owner enters (carExpense), the electronic fence, heating / charging
// appointments, the remote speed limit and DC charging rate (their signed commands go through CarRoutes'
// signed control; the history answers from the commands the car carried out), and the refrigerated box
// (cold machine). What the truck recorded while driving is operator data: data.json "carTrips" (trips by VIN,
// dated relative to today, on routes of points) and "coldBoxes" (the box of each VIN as first reported).
// Everything else is computed from those and from what the app sets.
package standin;

import static standin.Call.str;
import static standin.StandInServer.CTL;
import static standin.StandInServer.DRV;
import static standin.StandInServer.TRIP;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers the car-tab screen routes it registers on a server, keeping one instance per server in a
 * weak map so of() can return it. Trips are rebuilt from the server data's "carTrips" on each
 * call, dated back from today, and the trip, score and energy answers are summed from them,
 * mileage being great-circle distance between points. Fences, prices, appointments and
 * refrigerated boxes sit in in-memory maps keyed by VIN or carId, a box being copied from
 * "coldBoxes" on first use. Before status and history reads, syncSigned applies each accepted 2104
 * or 2107 command from CarRoutes once, tracked by appliedSigned.
 */
public final class CarScreenRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Map<StandInServer, CarScreenRoutes> BY_SERVER = new WeakHashMap<>();
    /** Signed commands of these screens: 2104 heating appointment, 2107 cold machine, 2108 speed limit, 2109 DC charging rate. */
    private static final List<String> SIGNED = List.of("2104", "2107", "2108", "2109");

    /** One trip the truck recorded: its points are [latitude, longitude, speed km/h, engine rpm], evenly spaced in time. */
    public record Trip(String id, String vin, LocalDateTime start, LocalDateTime end, String startLocation, String endLocation,
                       int score, double power, double fuel, JsonObject events, List<double[]> points) {

        public double mileage() {
            double km = 0;
            for (int i = 1; i < points.size(); i++) km += distanceKm(points.get(i - 1), points.get(i));
            return km;
        }

        long millis() {
            return Duration.between(start, end).toMillis();
        }

        /** Time of point i. */
        LocalDateTime at(int i) {
            return points.size() < 2 ? start : start.plus(Duration.ofMillis(millis() * i / (points.size() - 1)));
        }

        double averageSpeed() {
            return millis() == 0 ? 0 : mileage() / (millis() / 3_600_000.0);
        }

        int event(String name) {
            JsonElement e = events == null ? null : events.get(name);
            return e == null ? 0 : e.getAsInt();
        }
    }

    private final StandInServer server;
    /** Fences by VIN (KTElectronicFenceDetailData). */
    public final Map<String, JsonObject> fences = new HashMap<>();
    /** Prices the owner entered by carId: {oil, electricity, oilHectoKilometer}. */
    public final Map<String, JsonObject> prices = new HashMap<>();
    /** Heating / charging appointments by VIN (the fields of KTAppointmentStatusData.StatusData). */
    public final Map<String, JsonObject> appointments = new HashMap<>();
    /** Last heating record by VIN: {time, status}. */
    private final Map<String, JsonObject> lastHeating = new HashMap<>();
    /** The refrigerated box by VIN: {switchStatus, temperature, alarmRange, boxTemperature, evaporatorTemperature, defrostCount}. */
    public final Map<String, JsonObject> coldBoxes = new HashMap<>();
    /** Running sessions of each cold machine by VIN, oldest first: {launchTime, temperatures[], energy[]}. */
    private final Map<String, List<JsonObject>> coldSessions = new HashMap<>();
    /** Signed commands of these screens already applied (index into CarRoutes.commands). */
    private int appliedSigned;

    private CarScreenRoutes(StandInServer server) {
        this.server = server;
    }

    /** The car-screen routes of a running server (for tests that check what the server holds). */
    public static CarScreenRoutes of(StandInServer server) {
        synchronized (BY_SERVER) {
            return BY_SERVER.get(server);
        }
    }

    static void register(StandInServer s) {
        CarScreenRoutes r = new CarScreenRoutes(s);
        synchronized (BY_SERVER) {
            BY_SERVER.put(s, r);
        }
        // trips, tracks and trip analysis
        s.on("POST", DRV + "queryTrack", true, r::queryTrack);
        s.on("POST", DRV + "allTrack", true, r::allTrack);
        s.on("POST", TRIP + "queryTripByDay", true, r::tripsByDay);
        s.on("POST", TRIP + "queryTripInfo", true, r::tripInfo);
        // driving score
        s.on("POST", DRV + "drivingScore/queryMonthlyScoreStatistics", true, r::monthlyScore);
        s.on("POST", DRV + "drivingScore/queryScoreRankingStatistics", true, r::scoreRanking);
        s.on("POST", DRV + "drivingScore/queryDailyScoreDetailsStatistics", true, r::dailyScores);
        s.on("POST", DRV + "drivingScore/queryOperationDataStatistics", true, r::operationData);
        s.on("POST", DRV + "drivingScore/queryDrivingHabitsStatistics", true, r::drivingHabits);
        s.on("POST", DRV + "drivingScore/tendency", true, r::tendency);
        // energy and prices
        s.on("GET", DRV + "energy/statistics", true, r::energyStatistics);
        s.on("POST", DRV + "energy/rank", true, r::energyRank);
        s.on("POST", DRV + "energy/queryEnergyConsumptionStatistics", true, r::energyConsumption);
        s.on("POST", DRV + "carExpense/addOrEdit", true, r::editPrices);
        // electronic fence
        s.on("GET", DRV + "electronicFence/detail", true, r::fenceDetail);
        s.on("POST", DRV + "electronicFence/add", true, c -> r.saveFence(c, false));
        s.on("POST", DRV + "electronicFence/edit", true, c -> r.saveFence(c, true));
        s.on("POST", DRV + "electronicFence/delete", true, r::deleteFence);
        // heating and charging appointments
        s.on("POST", DRV + "appointmentHeating", true, r::appointmentHeating);
        s.on("POST", DRV + "appointmentCharging", true, r::appointmentCharging);
        s.on("GET", DRV + "appointment/status", true, r::appointmentStatus);
        s.on("GET", DRV + "lastTimegetHeatingRecord", true, r::lastHeatingRecord);
        s.on("GET", CTL + "jac/rvcHistory/appointmentHeating", true, r::signedHeatingStatus);
        // speed limit and DC charging rate history (the app writes the first with a doubled slash)
        s.on("GET", CTL + "jac/rvcHistory/speedLimit", true, r::speedLimitHistory);
        s.on("GET", CTL + "/jac/rvcHistory/speedLimit", true, r::speedLimitHistory);
        s.on("GET", CTL + "jac/rvcHistory/charge", true, r::chargeHistory);
        // refrigerated box
        s.on("GET", DRV + "coldCar/coldMachineStatus", true, r::coldStatus);
        s.on("POST", DRV + "coldMachineControl", true, r::coldControl);
        s.on("POST", DRV + "coldCar/temperatureAlarmSetting", true, r::coldAlarm);
        s.on("POST", DRV + "defrostControl", true, r::defrost);
        s.on("GET", DRV + "coldCar/coldMachineFault", true, r::coldFaults);
        s.on("GET", DRV + "coldCar/coldChainTemperatureHistory", true, c -> r.coldHistory(c, "temperatures", "temperatureChartData"));
        s.on("GET", DRV + "coldCar/coldChainEnergyHistory", true, c -> r.coldHistory(c, "energy", "energyConsumptionChartData"));
    }

    /**
     * The action CarRoutes records for a signed command of these screens: the msgType and its command JSON, or null
     * when the command is not one of them or not well formed.
     */
    static String signedAction(String msgType, JsonObject command) {
        if (!SIGNED.contains(msgType)) return null;
        boolean valid = switch (msgType) {
            case "2108" -> command.has("limSpeed") && command.has("limSpeedRange");
            case "2109" -> command.has("mode");
            case "2104" -> command.has("cmdType") && (!"1".equals(str(command, "cmdType")) || command.has("scheduledMinute"));
            default -> command.has("cmdType");
        };
        return valid ? msgType + " " + command : null;
    }

    // ---------------------------------------------------------------- cars and trips

    private JsonObject carById(Call c, String carId) {
        for (JsonObject car : c.user.cars) {
            if (str(car, "carId").equals(carId)) return car;
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private String vinOfCar(Call c, String carId) {
        return str(carById(c, carId), "chassisNum").toUpperCase();
    }

    private String ownVin(Call c, String vin) {
        for (JsonObject car : c.user.cars) {
            if (str(car, "chassisNum").equalsIgnoreCase(vin)) return vin.toUpperCase();
        }
        throw new IllegalArgumentException("车辆不存在");
    }

    private JsonObject vehicle(String vin) {
        JsonArray vehicles = server.state.data.getAsJsonArray("vehicles");
        if (vehicles != null) {
            for (JsonElement e : vehicles) {
                if (str(e.getAsJsonObject(), "vin").equalsIgnoreCase(vin)) return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private boolean electric(String vin) {
        JsonElement type = vehicle(vin).get("vehicleType");
        return type == null || type.getAsInt() == 2;
    }

    /** The trips the truck of this VIN recorded, oldest first, dated from today. */
    public List<Trip> trips(String vin) {
        List<Trip> out = new ArrayList<>();
        JsonObject all = server.state.data.getAsJsonObject("carTrips");
        if (all == null || !all.has("trips") || !all.getAsJsonObject("trips").has(vin.toUpperCase())) return out;
        JsonObject routes = all.getAsJsonObject("routes");
        LocalDate today = LocalDate.now();
        for (JsonElement e : all.getAsJsonObject("trips").getAsJsonArray(vin.toUpperCase())) {
            JsonObject t = e.getAsJsonObject();
            LocalDateTime start = today.minusDays(t.get("daysAgo").getAsInt()).atTime(LocalTime.parse(str(t, "start")));
            List<double[]> points = new ArrayList<>();
            for (JsonElement p : routes.getAsJsonArray(str(t, "route"))) {
                JsonArray a = p.getAsJsonArray();
                points.add(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble(), a.get(2).getAsDouble(), a.get(3).getAsDouble()});
            }
            out.add(new Trip(str(t, "id"), vin.toUpperCase(), start, start.plusMinutes(t.get("minutes").getAsInt()),
                    str(t, "startLocation"), str(t, "endLocation"), t.get("score").getAsInt(),
                    t.has("power") ? t.get("power").getAsDouble() : 0, t.has("fuel") ? t.get("fuel").getAsDouble() : 0,
                    t.getAsJsonObject("events"), points));
        }
        out.sort((a, b) -> a.start.compareTo(b.start));
        return out;
    }

    private List<Trip> tripsBetween(String vin, LocalDateTime from, LocalDateTime to) {
        List<Trip> out = new ArrayList<>();
        for (Trip t : trips(vin)) {
            if (!t.start.isBefore(from) && !t.start.isAfter(to)) out.add(t);
        }
        return out;
    }

    private static double distanceKm(double[] a, double[] b) {
        double r = 6371.0, dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private static long epochMillis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    static String round(double v, int digits) {
        return String.format(Locale.US, "%." + digits + "f", v);
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text.trim(), TIME);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("时间格式错误");
        }
    }

    /** KTQueryTrackRequest {beginDate, endDate, carId}: the trips of the range as one track (KTQueryTrackResponse). */
    private Reply queryTrack(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        List<Trip> trips = tripsBetween(vin, time(str(body, "beginDate")), time(str(body, "endDate")));
        if (trips.isEmpty()) return Reply.envelope(200, "该区间内暂无行程信息", null);
        Trip first = trips.get(0), last = trips.get(trips.size() - 1);
        JsonArray points = new JsonArray();
        double mileage = 0, power = 0;
        int score = 0;
        for (Trip t : trips) {
            for (int i = 0; i < t.points.size(); i++) {
                if (i > 0) mileage += distanceKm(t.points.get(i - 1), t.points.get(i));
                double[] p = t.points.get(i);
                JsonObject point = new JsonObject();
                point.addProperty("msgTime", epochMillis(t.at(i)));
                point.addProperty("msgTimeFormat", t.at(i).format(TIME));
                point.addProperty("latitude", p[0]);
                point.addProperty("longitude", p[1]);
                point.addProperty("speed", p[2]);
                point.addProperty("mileage", Double.parseDouble(round(mileage, 3)));
                points.add(point);
            }
            power += t.power;
            score += t.score;
        }
        long millis = trips.stream().mapToLong(Trip::millis).sum();
        JsonObject r = new JsonObject();
        r.addProperty("id", first.id);
        r.addProperty("vin", vin);
        r.addProperty("startTime", epochMillis(first.start));
        r.addProperty("endTime", epochMillis(last.end));
        r.addProperty("startLocation", first.startLocation);
        r.addProperty("startLatitude", first.points.get(0)[0]);
        r.addProperty("startLongitude", first.points.get(0)[1]);
        r.addProperty("endLocation", last.endLocation);
        r.addProperty("endLatitude", last.points.get(last.points.size() - 1)[0]);
        r.addProperty("endLongitude", last.points.get(last.points.size() - 1)[1]);
        r.addProperty("drivingMileage", Double.parseDouble(round(mileage, 2)));
        r.addProperty("tripPower", round(power, 1));
        r.addProperty("tripAveragePower", mileage > 0 ? round(power * 100 / mileage, 1) : "0");
        r.addProperty("tripScore", score / trips.size());
        r.addProperty("averageSpeed", millis > 0 ? round(mileage / (millis / 3_600_000.0), 1) : "0");
        r.add("pointList", points);
        return Reply.ok(r);
    }

    /** KTAllTrackRequest {beginDate, endDate, carId}: each trip of the range (KTAllTrackResponse). */
    private Reply allTrack(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        List<Trip> trips = tripsBetween(vin, time(str(body, "beginDate")), time(str(body, "endDate")));
        JsonArray list = new JsonArray();
        double mileage = 0, power = 0;
        for (Trip t : trips) {
            JsonObject item = new JsonObject();
            item.addProperty("id", t.id);
            item.addProperty("vin", vin);
            item.addProperty("startTime", epochMillis(t.start));
            item.addProperty("endTime", epochMillis(t.end));
            item.addProperty("startTimeFormat", t.start.format(TIME));
            item.addProperty("endTimeFormat", t.end.format(TIME));
            item.addProperty("startLocation", t.startLocation);
            item.addProperty("endLocation", t.endLocation);
            item.addProperty("startLatitude", t.points.get(0)[0]);
            item.addProperty("startLongitude", t.points.get(0)[1]);
            item.addProperty("endLatitude", t.points.get(t.points.size() - 1)[0]);
            item.addProperty("endLongitude", t.points.get(t.points.size() - 1)[1]);
            item.addProperty("drivingMileage", round(t.mileage(), 2));
            item.addProperty("averageSpeed", round(t.averageSpeed(), 1));
            item.addProperty("tripPower", round(t.power, 1));
            item.addProperty("tripAveragePower", t.mileage() > 0 ? round(t.power * 100 / t.mileage(), 1) : "0");
            item.addProperty("tripScore", String.valueOf(t.score));
            list.add(item);
            mileage += t.mileage();
            power += t.power;
        }
        JsonObject r = new JsonObject();
        r.addProperty("totalMileage", round(mileage, 2));
        r.addProperty("tripNumber", String.valueOf(trips.size()));
        r.addProperty("totalPower", round(power, 1));
        r.add("tripList", list);
        return Reply.ok(r);
    }

    /** KTTripAnalysisRequest {day yyyyMMdd, carId}: the day's trips and totals (KTTripAnalysisPageData). */
    private Reply tripsByDay(Call c) {
        JsonObject body = c.json();
        String carId = str(body, "carId"), vin = vinOfCar(c, carId);
        LocalDate day;
        try {
            day = LocalDate.parse(str(body, "day"), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
        List<Trip> trips = tripsBetween(vin, day.atStartOfDay(), day.atTime(LocalTime.MAX));
        JsonArray list = new JsonArray();
        double mileage = 0, power = 0, fuel = 0;
        long millis = 0;
        for (Trip t : trips) {
            JsonObject item = new JsonObject();
            item.addProperty("carId", carId);
            item.addProperty("terminalId", vin);
            item.addProperty("tripId", t.id);
            item.addProperty("startTime", epochMillis(t.start));
            item.addProperty("endTIme", epochMillis(t.end));
            item.addProperty("tripScore", t.score);
            item.addProperty("tripLen", round(t.mileage(), 1));
            item.addProperty("tripPower", round(t.power, 1));
            item.addProperty("avgPower", t.mileage() > 0 ? round(t.power * 100 / t.mileage(), 1) : "0");
            item.addProperty("tripOil", round(t.fuel, 1));
            item.addProperty("avgOil", t.mileage() > 0 ? round(t.fuel * 100 / t.mileage(), 1) : "0");
            item.addProperty("startLocation", t.startLocation);
            item.addProperty("endLocation", t.endLocation);
            list.add(item);
            mileage += t.mileage();
            power += t.power;
            fuel += t.fuel;
            millis += t.millis();
        }
        JsonObject v = vehicle(vin);
        JsonObject r = new JsonObject();
        r.addProperty("page_total", 1);
        r.addProperty("total", trips.size());
        r.addProperty("dayLen", round(mileage, 1));
        r.addProperty("dayPower", round(power, 1));
        r.addProperty("dayOil", round(fuel, 1));
        r.addProperty("avgSpeed", millis > 0 ? round(mileage / (millis / 3_600_000.0), 1) : "0");
        r.addProperty("textDescription", trips.isEmpty() ? "当日暂无行程"
                : "当日共行驶" + trips.size() + "次，累计" + round(mileage, 1) + "公里");
        if (v.has("vehicleType")) r.add("vehicleType", v.get("vehicleType"));
        if (v.has("carType")) r.add("carType", v.get("carType"));
        r.add("list", list);
        return Reply.ok(r);
    }

    /** KTTripAnalysisInfoRequest {tripId, terminalId, startTime}: one trip in detail (KTTripAnalysisInfo). */
    private Reply tripInfo(Call c) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "terminalId"));
        Trip trip = null;
        for (Trip t : trips(vin)) {
            if (t.id.equals(str(body, "tripId"))) trip = t;
        }
        if (trip == null) return Reply.error(500, "行程不存在");
        // time in each speed band and rpm band, from the points (each point stands for its share of the trip)
        long[] speed = new long[6], rpm = new long[6];
        long share = trip.millis() / Math.max(1, trip.points.size());
        for (double[] p : trip.points) {
            speed[p[2] <= 0 ? 0 : p[2] <= 30 ? 1 : p[2] <= 60 ? 2 : p[2] <= 80 ? 3 : p[2] <= 100 ? 4 : 5] += share;
            rpm[p[3] < 800 ? 0 : p[3] < 1100 ? 1 : p[3] < 1700 ? 2 : p[3] < 2000 ? 3 : p[3] < 2300 ? 4 : 5] += share;
        }
        double mileage = trip.mileage();
        JsonObject r = new JsonObject();
        r.addProperty("startTime", epochMillis(trip.start));
        r.addProperty("endTime", epochMillis(trip.end));
        r.addProperty("startLocal", trip.startLocation);
        r.addProperty("endLocal", trip.endLocation);
        r.addProperty("tripScore", trip.score);
        r.addProperty("tripLen", Double.parseDouble(round(mileage, 2)));
        r.addProperty("tripTime", trip.millis());
        r.addProperty("avgSpeed", Double.parseDouble(round(trip.averageSpeed(), 1)));
        r.addProperty("tripPower", trip.power);
        r.addProperty("avgPower", mileage > 0 ? Double.parseDouble(round(trip.power * 100 / mileage, 1)) : 0);
        r.addProperty("tripOil", trip.fuel);
        r.addProperty("avgOil", mileage > 0 ? Double.parseDouble(round(trip.fuel * 100 / mileage, 1)) : 0);
        String[] speedKeys = {"zeroUpTime", "slowTime", "lowTime", "midTime", "highTime", "overTime"};
        String[] rpmKeys = {"rpmLowMidTime", "rpmMidTime", "rpmMidHighTime", "rpmHighTime", "rpmSuperHighTime", "rpmSuperHighTime2"};
        for (int i = 0; i < 6; i++) {
            r.addProperty(speedKeys[i], speed[i]);
            r.addProperty(rpmKeys[i], rpm[i]);
        }
        String[][] events = {{"fastup", "fastupCount", "急加速"}, {"fastlow", "fastlowCount", "急减速"}, {"crook", "crookCount", "急转弯"},
                {"speeding", "speedingCount", "超速"}, {"idleTimeout", "idleTimeoutCount", "超长怠速"}, {"nightRun", "nightRunCount", "疲劳驾驶"},
                {"fullThrottle", "fullThrottleCount", "大油门"}, {"idleAirCondition", "idleAirConditionCount", "怠速空调"}};
        StringBuilder advice = new StringBuilder();
        for (String[] e : events) {
            int count = trip.event(e[0]);
            r.addProperty(e[1], count);
            if (count > 0) advice.append(advice.length() == 0 ? "本次行程" : "，").append(e[2]).append(count).append("次");
        }
        r.addProperty("driveSuggest", advice.length() == 0 ? "本次行程驾驶平稳，请继续保持" : advice.append("，请平稳驾驶").toString());
        return Reply.ok(r);
    }

    // ---------------------------------------------------------------- driving score

    private List<Trip> monthTrips(String vin, YearMonth month) {
        return tripsBetween(vin, month.atDay(1).atStartOfDay(), month.atEndOfMonth().atTime(LocalTime.MAX));
    }

    private static YearMonth month(JsonObject body) {
        try {
            return YearMonth.parse(str(body, "startDate").substring(0, 7));
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
    }

    /** The average trip score of the month, mileage-weighted; -1 without trips. */
    public int monthScore(String vin, YearMonth month) {
        double weighted = 0, mileage = 0;
        for (Trip t : monthTrips(vin, month)) {
            weighted += t.score * t.mileage();
            mileage += t.mileage();
        }
        return mileage == 0 ? -1 : (int) Math.round(weighted / mileage);
    }

    /** ScoreRequest {carId, startDate yyyy-MM, vehicleType}: the month's score against the month before. */
    private Reply monthlyScore(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        YearMonth m = month(body);
        int now = monthScore(vin, m), before = monthScore(vin, m.minusMonths(1));
        if (now < 0) return Reply.envelope(200, "当月暂无驾驶评分", null);
        JsonObject r = new JsonObject();
        r.addProperty("monthScore", String.valueOf(now));
        r.addProperty("lastMonthScore", before < 0 ? "" : String.valueOf(before));
        r.addProperty("compare", before < 0 ? "0" : String.valueOf(now - before));
        return Reply.ok(r);
    }

    /** The month's score and the share of the operator's other trucks with a lower score that month. */
    private Reply scoreRanking(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        YearMonth m = month(body);
        int own = monthScore(vin, m);
        if (own < 0) return Reply.envelope(200, "当月暂无驾驶评分", null);
        int others = 0, lower = 0;
        JsonObject all = server.state.data.getAsJsonObject("carTrips");
        for (String other : all.getAsJsonObject("trips").keySet()) {
            int score = other.equalsIgnoreCase(vin) ? -1 : monthScore(other, m);
            if (score < 0) continue;
            others++;
            if (score < own) lower++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("score", String.valueOf(own));
        r.addProperty("leadPercentage", others == 0 ? "100" : String.valueOf(lower * 100 / others));
        return Reply.ok(r);
    }

    /** Each driving day of the month: its score and mileage. */
    private Reply dailyScores(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        Map<LocalDate, List<Trip>> days = new LinkedHashMap<>();
        for (Trip t : monthTrips(vin, month(body))) days.computeIfAbsent(t.start.toLocalDate(), k -> new ArrayList<>()).add(t);
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, List<Trip>> d : days.entrySet()) {
            double weighted = 0, mileage = 0;
            for (Trip t : d.getValue()) {
                weighted += t.score * t.mileage();
                mileage += t.mileage();
            }
            JsonObject item = new JsonObject();
            item.addProperty("day", d.getKey().format(DAY));
            item.addProperty("score", String.valueOf(mileage == 0 ? 0 : Math.round(weighted / mileage)));
            item.addProperty("tid", d.getValue().get(0).id);
            item.addProperty("tripMileage", round(mileage, 1));
            list.add(item);
        }
        return Reply.ok(list);
    }

    /** Mileage, energy, working days and driving time of the month; day / night driving against the month before. */
    private Reply operationData(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        YearMonth m = month(body);
        List<Trip> trips = monthTrips(vin, m);
        double mileage = 0, power = 0, fuel = 0;
        long millis = 0, day = 0, night = 0, lastDay = 0, lastNight = 0;
        java.util.Set<LocalDate> working = new java.util.HashSet<>();
        for (Trip t : trips) {
            mileage += t.mileage();
            power += t.power;
            fuel += t.fuel;
            millis += t.millis();
            working.add(t.start.toLocalDate());
            if (isNight(t)) night += t.millis(); else day += t.millis();
        }
        for (Trip t : monthTrips(vin, m.minusMonths(1))) {
            if (isNight(t)) lastNight += t.millis(); else lastDay += t.millis();
        }
        JsonObject r = new JsonObject();
        r.addProperty("tripMileage", round(mileage, 1));
        r.addProperty("tripPower", round(power, 1));
        r.addProperty("powerAvg", mileage > 0 ? round(power * 100 / mileage, 1) : "0");
        r.addProperty("tripFuel", round(fuel, 1));
        r.addProperty("fuelAvg", mileage > 0 ? round(fuel * 100 / mileage, 1) : "0");
        r.addProperty("workingDays", String.valueOf(working.size()));
        r.addProperty("tripDuration", round(millis / 3_600_000.0, 1));
        r.addProperty("speedAvg", millis > 0 ? round(mileage / (millis / 3_600_000.0), 1) : "0");
        r.addProperty("dayDuration", round(day / 3_600_000.0, 1));
        r.addProperty("nightDuration", round(night / 3_600_000.0, 1));
        r.addProperty("dayDurationCompare", percentChange(day, lastDay));
        r.addProperty("nightDurationCompare", percentChange(night, lastNight));
        return Reply.ok(r);
    }

    private static boolean isNight(Trip t) {
        int hour = t.start.getHour();
        return hour < 6 || hour >= 22;
    }

    private static String percentChange(long now, long before) {
        return before == 0 ? "0" : String.valueOf(Math.round((now - before) * 100.0 / before));
    }

    /** The month's driving events by kind, against the month before. */
    private Reply drivingHabits(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        YearMonth m = month(body);
        String[][] kinds = {{"fastup", "sharpAccelerationCnt"}, {"fastlow", "sharpDecelerationCnt"}, {"crook", "sharpTurningCnt"},
                {"speeding", "vehicleOverSpeedCnt"}, {"idleTimeout", "idleLongCnt"}, {"fullThrottle", "largeAcceleratorCnt"},
                {"nightRun", "fatigueDrivingCnt"}, {"idleAirCondition", "idleAirTimesCnt"}};
        JsonObject r = new JsonObject();
        int total = 0, lastTotal = 0;
        for (String[] k : kinds) {
            int now = 0, before = 0;
            for (Trip t : monthTrips(vin, m)) now += t.event(k[0]);
            for (Trip t : monthTrips(vin, m.minusMonths(1))) before += t.event(k[0]);
            r.addProperty(k[1], String.valueOf(now));
            r.addProperty("last" + Character.toUpperCase(k[1].charAt(0)) + k[1].substring(1), String.valueOf(before));
            total += now;
            lastTotal += before;
        }
        r.addProperty("totalCnt", String.valueOf(total));
        r.addProperty("cntCompare", String.valueOf(total - lastTotal));
        return Reply.ok(r);
    }

    /** The six months up to the requested one: mileage and energy per month. */
    private Reply tendency(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        YearMonth m = month(body);
        JsonArray list = new JsonArray();
        for (int i = 5; i >= 0; i--) {
            YearMonth month = m.minusMonths(i);
            list.add(energyRow(vin, month.format(DateTimeFormatter.ofPattern("yyyy.MM")), monthTrips(vin, month)));
        }
        return Reply.ok(list);
    }

    /** One EnergyConsumptionStatisticsData / TendencyData row for these trips. */
    private JsonObject energyRow(String vin, String timeUnit, List<Trip> trips) {
        double mileage = 0, power = 0, fuel = 0;
        for (Trip t : trips) {
            mileage += t.mileage();
            power += t.power;
            fuel += t.fuel;
        }
        JsonObject row = new JsonObject();
        row.addProperty("tid", vin + ":" + timeUnit);
        row.addProperty("timeUnit", timeUnit);
        row.addProperty("tripMileage", round(mileage, 1));
        row.addProperty("tripPower", round(power, 1));
        row.addProperty("tripFuel", round(fuel, 1));
        row.addProperty("powerEfficiency", mileage > 0 ? round(power * 100 / mileage, 1) : "0.0");
        row.addProperty("fuelEfficiency", mileage > 0 ? round(fuel * 100 / mileage, 1) : "0.0");
        return row;
    }

    // ---------------------------------------------------------------- energy and prices

    /** Query carId: the truck's totals, use per 100 km and, with the owner's prices, cost and savings per km. */
    private Reply energyStatistics(Call c) {
        String carId = c.query.getOrDefault("carId", "");
        String vin = vinOfCar(c, carId);
        double mileage = 0, power = 0, fuel = 0;
        for (Trip t : trips(vin)) {
            mileage += t.mileage();
            power += t.power;
            fuel += t.fuel;
        }
        JsonObject price = prices.getOrDefault(carId, new JsonObject());
        String oilPrice = str(price, "oil"), electricityPrice = str(price, "electricity"), compared = str(price, "oilHectoKilometer");
        JsonObject r = new JsonObject();
        r.addProperty("carVin", vin);
        r.addProperty("mileage", round(mileage, 1));
        r.addProperty("totalElectricity", round(power, 1));
        r.addProperty("electricity", mileage > 0 ? round(power * 100 / mileage, 1) : "0");
        r.addProperty("totalOil", round(fuel, 1));
        r.addProperty("oil", mileage > 0 ? round(fuel * 100 / mileage, 1) : "0");
        r.addProperty("oilExpense", oilPrice);
        r.addProperty("electricityExpense", electricityPrice);
        r.addProperty("oilHectokilometer", compared);
        if (mileage > 0 && !oilPrice.isEmpty() && !electricityPrice.isEmpty()) {
            double cost = (power * Double.parseDouble(electricityPrice) + fuel * Double.parseDouble(oilPrice)) / mileage;
            r.addProperty("kilometreExpense", round(cost, 2));
            if (!compared.isEmpty()) {
                double saving = Double.parseDouble(compared) * Double.parseDouble(oilPrice) / 100 - cost;
                r.addProperty("perKilometerSavingsCost", round(saving, 2));
                r.addProperty("saveTotalCost", round(saving * mileage, 2));
            }
        }
        return Reply.ok(r);
    }

    /** PriceEditRequest {carId, oil, electricity, oilHectoKilometer}: the owner's prices, kept per car. */
    private Reply editPrices(Call c) {
        JsonObject body = c.json();
        String carId = str(body, "carId");
        carById(c, carId);
        JsonObject price = new JsonObject();
        for (String key : new String[]{"oil", "electricity", "oilHectoKilometer"}) {
            String value = str(body, key).trim();
            if (!value.isEmpty()) {
                try {
                    if (Double.parseDouble(value) < 0) return Reply.error(500, "价格不能为负数");
                } catch (NumberFormatException e) {
                    return Reply.error(500, "请输入正确的价格");
                }
            }
            price.addProperty(key, value);
        }
        prices.put(carId, price);
        return Reply.ok(null);
    }

    /** Use per 100 km of every truck with trips; the rank of this one (lower use ranks higher). */
    private Reply energyRank(Call c) {
        String vin = vinOfCar(c, str(c.json(), "carId"));
        Map<String, Double> use = new HashMap<>();
        for (String other : server.state.data.getAsJsonObject("carTrips").getAsJsonObject("trips").keySet()) {
            double mileage = 0, energy = 0;
            for (Trip t : trips(other)) {
                mileage += t.mileage();
                energy += electric(other) ? t.power : t.fuel;
            }
            if (mileage > 0 && electric(other) == electric(vin)) use.put(other.toUpperCase(), energy * 100 / mileage);
        }
        Double own = use.get(vin);
        if (own == null) return Reply.envelope(200, "暂无能耗排名", null);
        int rank = 1, worse = 0;
        for (Map.Entry<String, Double> e : use.entrySet()) {
            if (e.getKey().equals(vin)) continue;
            if (e.getValue() < own) rank++; else worse++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("rank", String.valueOf(rank));
        r.addProperty("percentage", use.size() == 1 ? "100" : String.valueOf(worse * 100 / (use.size() - 1)));
        return Reply.ok(r);
    }

    /**
     * EnergyConsumptionStatisticsRequest {carId, startDate, endDate, queryType}: queryType 0 each hour of the day,
     * 1 each day of the month, 2 each month of the year, 3 each day of the range.
     */
    private Reply energyConsumption(Call c) {
        JsonObject body = c.json();
        String vin = vinOfCar(c, str(body, "carId"));
        LocalDate start;
        try {
            start = LocalDate.parse(str(body, "startDate").substring(0, 10), DAY);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("日期格式错误");
        }
        JsonArray rows = new JsonArray();
        switch (str(body, "queryType")) {
            case "0" -> {
                for (int h = 0; h < 24; h++) {
                    LocalDateTime from = start.atTime(h, 0);
                    rows.add(energyRow(vin, from.format(DateTimeFormatter.ofPattern("yyyy.MM.dd.HH")),
                            tripsBetween(vin, from, from.plusMinutes(59).plusSeconds(59))));
                }
            }
            case "1" -> {
                YearMonth m = YearMonth.from(start);
                for (int d = 1; d <= m.lengthOfMonth(); d++) rows.add(dayRow(vin, m.atDay(d)));
            }
            case "2" -> {
                for (int mo = 1; mo <= 12; mo++) {
                    YearMonth m = YearMonth.of(start.getYear(), mo);
                    rows.add(energyRow(vin, m.format(DateTimeFormatter.ofPattern("yyyy.MM")), monthTrips(vin, m)));
                }
            }
            case "3" -> {
                LocalDate end;
                try {
                    end = LocalDate.parse(str(body, "endDate").substring(0, 10), DAY);
                } catch (RuntimeException e) {
                    throw new IllegalArgumentException("日期格式错误");
                }
                if (end.isBefore(start) || end.isAfter(start.plusDays(30))) return Reply.error(500, "最多选择30天");
                for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) rows.add(dayRow(vin, d));
            }
            default -> throw new IllegalArgumentException("查询类型错误");
        }
        return Reply.ok(rows);
    }

    private JsonObject dayRow(String vin, LocalDate day) {
        return energyRow(vin, day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                tripsBetween(vin, day.atStartOfDay(), day.atTime(LocalTime.MAX)));
    }

    // ---------------------------------------------------------------- electronic fence

    /** Query vin: {resultCode, message, data} with the truck's fence, data null when it has none. */
    private Reply fenceDetail(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        JsonObject fence = fences.get(vin);
        return fence == null ? Reply.envelope(200, "暂无电子围栏", null) : Reply.ok(fence);
    }

    /** KTCreateFenceRequest {address, enterMessage, lat, lon, radius (1-50 km), source, vin}: add or change the fence. */
    private Reply saveFence(Call c, boolean edit) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "vin"));
        if (edit != fences.containsKey(vin)) return Reply.error(500, edit ? "电子围栏不存在" : "电子围栏已存在");
        int radius;
        double lat, lon;
        try {
            radius = Integer.parseInt(str(body, "radius"));
            lat = Double.parseDouble(str(body, "lat"));
            lon = Double.parseDouble(str(body, "lon"));
        } catch (NumberFormatException e) {
            return Reply.error(500, "参数错误");
        }
        if (radius < 1 || radius > 50) return Reply.error(500, "请输入1-50之间的整数");
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180 || str(body, "address").isBlank()) return Reply.error(500, "请设置中心点");
        JsonObject fence = new JsonObject();
        fence.addProperty("id", edit ? fences.get(vin).get("id").getAsLong() : server.state.nextId());
        fence.addProperty("vin", vin);
        fence.addProperty("address", str(body, "address"));
        fence.addProperty("lat", str(body, "lat"));
        fence.addProperty("lon", str(body, "lon"));
        fence.addProperty("radius", radius);
        fence.addProperty("enterMessage", body.has("enterMessage") ? body.get("enterMessage").getAsInt() : 1);
        fence.addProperty("source", body.has("source") ? body.get("source").getAsInt() : 0);
        fences.put(vin, fence);
        return Reply.envelope(200, edit ? "编辑电子围栏成功" : "创建电子围栏成功", null);
    }

    /** KTElectronicFenceDeleteRequest {source, userId, vin}: the fence is switched off. */
    private Reply deleteFence(Call c) {
        String vin = ownVin(c, str(c.json(), "vin"));
        if (fences.remove(vin) == null) return Reply.error(500, "电子围栏不存在");
        return Reply.envelope(200, "关闭电子围栏成功", null);
    }

    // ---------------------------------------------------------------- heating and charging appointments

    private JsonObject appointment(String vin) {
        return appointments.computeIfAbsent(vin, k -> {
            JsonObject a = new JsonObject();
            a.addProperty("appointmentHeating", "0");
            a.addProperty("appointmentHeatingDateTime", "");
            a.addProperty("appointmentStatus", "0");
            a.addProperty("appointmentTime", "");
            a.addProperty("appointmentCharging", "0");
            a.addProperty("appointmentChargingDateTime", "");
            a.addProperty("chargeEndSoc", "90");
            a.addProperty("lastAppointmentTime", "");
            return a;
        });
    }

    /** A time the owner picked ("yyyy-MM-dd HH:mm"), which must lie ahead. */
    private static LocalDateTime appointmentTime(String text) {
        LocalDateTime t;
        try {
            t = LocalDateTime.parse(text.trim(), MINUTE);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("预约时间格式错误");
        }
        if (!t.isAfter(LocalDateTime.now())) throw new IllegalArgumentException("预约时间需晚于当前时间");
        return t;
    }

    /** KTAppointmentHeatingRequest {vin, appointmentTime, heatingType (1 book, 2 heat now, 3 cancel), location}. */
    private Reply appointmentHeating(Call c) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "vin"));
        JsonObject a = appointment(vin);
        String now = LocalDateTime.now().format(MINUTE);
        switch (str(body, "heatingType")) {
            case "1" -> {
                String time = appointmentTime(str(body, "appointmentTime")).format(MINUTE);
                a.addProperty("appointmentHeating", "1");
                a.addProperty("appointmentStatus", "1");
                a.addProperty("appointmentTime", time);
                a.addProperty("appointmentHeatingDateTime", time);
                a.addProperty("lastAppointmentTime", String.valueOf(System.currentTimeMillis()));
                lastHeating.put(vin, heatingRecord(time, "预约中"));
                return Reply.envelope(200, "预约加热成功", null);
            }
            case "2", "3" -> {
                boolean heatNow = str(body, "heatingType").equals("2");
                if (!heatNow && !"1".equals(str(a, "appointmentStatus"))) return Reply.error(500, "当前无加热预约");
                a.addProperty("appointmentHeating", "0");
                a.addProperty("appointmentStatus", "0");
                a.addProperty("appointmentTime", "");
                a.addProperty("appointmentHeatingDateTime", "");
                lastHeating.put(vin, heatingRecord(heatNow ? now : lastHeating.containsKey(vin) ? str(lastHeating.get(vin), "time") : now,
                        heatNow ? "立即加热" : "预约结束"));
                return Reply.envelope(200, heatNow ? "已开始加热" : "已取消预约加热", null);
            }
            default -> throw new IllegalArgumentException("加热类型错误");
        }
    }

    private static JsonObject heatingRecord(String time, String status) {
        JsonObject r = new JsonObject();
        r.addProperty("time", time);
        r.addProperty("status", status);
        return r;
    }

    /** KTAppointmentChargingRequest {vin, appointmentTime, chargingType (1 book, 2 charge now, 3 cancel), chargeEndSoc 50-100}. */
    private Reply appointmentCharging(Call c) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "vin"));
        JsonObject a = appointment(vin);
        int soc;
        try {
            soc = Integer.parseInt(str(body, "chargeEndSoc"));
        } catch (NumberFormatException e) {
            return Reply.error(500, "充电上限错误");
        }
        if (soc < 50 || soc > 100) return Reply.error(500, "充电上限需在50%-100%之间");
        switch (str(body, "chargingType")) {
            case "1" -> {
                String time = appointmentTime(str(body, "appointmentTime")).format(MINUTE);
                a.addProperty("appointmentCharging", "1");
                a.addProperty("appointmentChargingDateTime", time);
                a.addProperty("chargeEndSoc", String.valueOf(soc));
                return Reply.envelope(200, "预约充电成功", null);
            }
            case "2", "3" -> {
                a.addProperty("appointmentCharging", "0");
                a.addProperty("appointmentChargingDateTime", "");
                a.addProperty("chargeEndSoc", String.valueOf(soc));
                if (str(body, "chargingType").equals("2")) CarRoutes.of(server).state(vin).addProperty("chargingStatus", 1);
                return Reply.envelope(200, str(body, "chargingType").equals("2") ? "已开始充电" : "已取消预约充电", null);
            }
            default -> throw new IllegalArgumentException("充电类型错误");
        }
    }

    private Reply appointmentStatus(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        syncSigned();
        return Reply.ok(appointment(vin));
    }

    private Reply lastHeatingRecord(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        syncSigned();
        JsonObject record = lastHeating.get(vin);
        return record == null ? Reply.envelope(200, "暂无加热记录", null) : Reply.ok(record);
    }

    /** The new gateway's heating appointment (signed 2104 commands): KTNewGatewayAppointmentHeatingStatusData. */
    private Reply signedHeatingStatus(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        syncSigned();
        JsonObject a = appointment(vin);
        JsonObject r = new JsonObject();
        r.addProperty("appointmentStatus", str(a, "appointmentStatus"));
        r.addProperty("appointmentTime", str(a, "appointmentTime").isEmpty() ? "" : String.valueOf(epochMillis(LocalDateTime.parse(str(a, "appointmentTime"), MINUTE))));
        r.addProperty("lastAppointmentTime", str(a, "lastAppointmentTime"));
        return Reply.ok(r);
    }

    // ---------------------------------------------------------------- signed commands: speed limit, charging rate

    /** Applies the signed commands of these screens the cars carried out since the last call. */
    private void syncSigned() {
        List<CarRoutes.Command> commands = CarRoutes.of(server).commands;
        for (; appliedSigned < commands.size(); appliedSigned++) {
            CarRoutes.Command command = commands.get(appliedSigned);
            int space = command.action.indexOf(' ');
            if (!command.accepted || space < 0 || !SIGNED.contains(command.action.substring(0, space))) continue;
            JsonObject cmd = JsonParser.parseString(command.action.substring(space + 1)).getAsJsonObject();
            switch (command.action.substring(0, space)) {
                case "2104" -> applySignedHeating(command.vin, cmd);
                case "2107" -> applySignedCold(command.vin, cmd);
                default -> { } // 2108 / 2109: the history reads the commands themselves
            }
        }
    }

    private void applySignedHeating(String vin, JsonObject cmd) {
        JsonObject a = appointment(vin);
        if ("1".equals(str(cmd, "cmdType"))) {
            String time = LocalDateTime.of(2000 + cmd.get("scheduledYear").getAsInt(), cmd.get("scheduledMonth").getAsInt(),
                    cmd.get("scheduledDate").getAsInt(), cmd.get("scheduledHour").getAsInt(), cmd.get("scheduledMinute").getAsInt()).format(MINUTE);
            a.addProperty("appointmentStatus", "1");
            a.addProperty("appointmentHeating", "1");
            a.addProperty("appointmentTime", time);
            a.addProperty("lastAppointmentTime", String.valueOf(System.currentTimeMillis()));
        } else {
            a.addProperty("appointmentStatus", "0");
            a.addProperty("appointmentHeating", "0");
            a.addProperty("appointmentTime", "");
        }
    }

    private void applySignedCold(String vin, JsonObject cmd) {
        switch (str(cmd, "cmdType")) {
            case "1" -> switchCold(vin, "1".equals(str(cmd, "powerStatus")) ? 1 : 0,
                    cmd.has("targetTemp") ? cmd.get("targetTemp").getAsInt() : coldBox(vin).get("temperature").getAsInt());
            case "2" -> switchCold(vin, coldBox(vin).get("switchStatus").getAsInt(), cmd.get("targetTemp").getAsInt());
            case "4" -> coldBox(vin).addProperty("defrostCount", coldBox(vin).get("defrostCount").getAsInt() + 1);
            default -> { }
        }
    }

    /** This truck's signed commands of one msgType the car carried out, newest first, as their command JSON. */
    private List<JsonObject[]> carried(String vin, String msgType) {
        syncSigned();
        List<JsonObject[]> out = new ArrayList<>();
        List<CarRoutes.Command> commands = CarRoutes.of(server).commands;
        for (int i = commands.size() - 1; i >= 0; i--) {
            CarRoutes.Command command = commands.get(i);
            if (!command.accepted || !command.vin.equalsIgnoreCase(vin) || !command.action.startsWith(msgType + " ")) continue;
            JsonObject when = new JsonObject();
            when.addProperty("time", command.time);
            out.add(new JsonObject[]{JsonParser.parseString(command.action.substring(msgType.length() + 1)).getAsJsonObject(), when});
        }
        return out;
    }

    /** Query msgType 2108, vin: {currentSpeedLimit, historySpeedLimit} (SpeedLimitInfo) from the speed limits the truck took. */
    private Reply speedLimitHistory(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        List<JsonObject[]> limits = carried(vin, "2108");
        JsonObject r = new JsonObject();
        if (!limits.isEmpty()) r.add("currentSpeedLimit", speedLimitInfo(limits.get(0)));
        for (JsonObject[] limit : limits) {
            if (limit[0].get("limSpeed").getAsInt() == 1) {
                r.add("historySpeedLimit", speedLimitInfo(limit));
                break;
            }
        }
        return Reply.ok(r);
    }

    private static JsonObject speedLimitInfo(JsonObject[] limit) {
        JsonObject info = new JsonObject();
        info.addProperty("limSpeedStatus", limit[0].get("limSpeed").getAsInt() == 1 ? 1 : 0);
        info.addProperty("remSpeedLimStatus", limit[0].get("limSpeedRange").getAsInt());
        info.addProperty("operationTime", epochMillis(LocalDateTime.parse(str(limit[1], "time"), TIME)));
        return info;
    }

    /** Query msgType 2109, vin: {currentCharge, historyCharge} (ChargeInfo) from the charging rates the truck took. */
    private Reply chargeHistory(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        List<JsonObject[]> rates = carried(vin, "2109");
        JsonObject r = new JsonObject();
        if (!rates.isEmpty()) r.add("currentCharge", chargeInfo(rates.get(0)));
        if (rates.size() > 1) r.add("historyCharge", chargeInfo(rates.get(1)));
        return Reply.ok(r);
    }

    private static JsonObject chargeInfo(JsonObject[] rate) {
        JsonObject info = new JsonObject();
        info.addProperty("mode", rate[0].get("mode").getAsInt());
        info.addProperty("rateSwitchStatus", 1);
        info.addProperty("operationTime", str(rate[1], "time"));
        return info;
    }

    // ---------------------------------------------------------------- refrigerated box

    /** The box of this truck, from data.json "coldBoxes" on first use. */
    public JsonObject coldBox(String vin) {
        return coldBoxes.computeIfAbsent(vin.toUpperCase(), k -> {
            JsonObject boxes = server.state.data.getAsJsonObject("coldBoxes");
            if (boxes == null || !boxes.has(k)) throw new IllegalArgumentException("该车辆未配置冷机");
            JsonObject box = boxes.getAsJsonObject(k).deepCopy();
            box.addProperty("defrostCount", 0);
            List<JsonObject> sessions = new ArrayList<>();
            if (box.has("sessions")) {
                for (JsonElement s : box.remove("sessions").getAsJsonArray()) {
                    JsonObject session = s.getAsJsonObject();
                    LocalDateTime launch = LocalDate.now().minusDays(session.get("daysAgo").getAsInt()).atTime(LocalTime.parse(str(session, "start")));
                    JsonObject stored = new JsonObject();
                    stored.addProperty("launchTime", launch.format(TIME));
                    stored.add("temperatures", samples(launch, session.getAsJsonArray("temperatures")));
                    stored.add("energy", samples(launch, session.getAsJsonArray("energy")));
                    sessions.add(stored);
                }
            }
            sessions.sort((a, b) -> str(a, "launchTime").compareTo(str(b, "launchTime")));
            coldSessions.put(k, sessions);
            if (box.get("switchStatus").getAsInt() == 1) startSession(k, box);
            return box;
        });
    }

    /** Readings taken every 30 minutes from the launch: [{xaxis, yaxis}]. */
    private static JsonArray samples(LocalDateTime launch, JsonArray values) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < values.size(); i++) out.add(sample(launch.plusMinutes(30L * i), values.get(i).getAsDouble()));
        return out;
    }

    private static JsonObject sample(LocalDateTime at, double value) {
        JsonObject p = new JsonObject();
        p.addProperty("xaxis", at.format(TIME));
        p.addProperty("yaxis", round(value, 1));
        return p;
    }

    private void startSession(String vin, JsonObject box) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject session = new JsonObject();
        session.addProperty("launchTime", now.format(TIME));
        JsonArray temperatures = new JsonArray(), energy = new JsonArray();
        temperatures.add(sample(now, box.get("boxTemperature").getAsDouble()));
        energy.add(sample(now, 0));
        session.add("temperatures", temperatures);
        session.add("energy", energy);
        coldSessions.get(vin).add(session);
    }

    /** Switches the machine and sets its target; a running machine brings the box to the target. */
    private void switchCold(String vin, int switchStatus, int temperature) {
        JsonObject box = coldBox(vin);
        boolean starting = switchStatus == 1 && box.get("switchStatus").getAsInt() != 1;
        box.addProperty("switchStatus", switchStatus);
        box.addProperty("temperature", temperature);
        if (starting) startSession(vin, box);
        if (switchStatus == 1) {
            List<JsonObject> sessions = coldSessions.get(vin);
            JsonObject running = sessions.get(sessions.size() - 1);
            box.addProperty("boxTemperature", temperature);
            running.getAsJsonArray("temperatures").add(sample(LocalDateTime.now(), temperature));
            JsonArray energy = running.getAsJsonArray("energy");
            double used = energy.get(energy.size() - 1).getAsJsonObject().get("yaxis").getAsDouble();
            energy.add(sample(LocalDateTime.now(), used + box.get("kwhPerDegree").getAsDouble()
                    * Math.abs(box.get("ambientTemperature").getAsDouble() - temperature)));
        } else {
            box.addProperty("boxTemperature", box.get("ambientTemperature").getAsDouble());
        }
    }

    /** Query vin, msgType: the box as the truck reports it, with the running session's temperature and energy. */
    private Reply coldStatus(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        syncSigned();
        JsonObject box = coldBox(vin);
        JsonObject r = new JsonObject();
        r.add("coldMachineStatus", box.get("switchStatus"));
        r.add("coldMachineTemperature", box.get("temperature"));
        r.add("alarmRange", box.get("alarmRange"));
        r.addProperty("currentTemperature", round(box.get("boxTemperature").getAsDouble(), 1));
        r.addProperty("defrostingTemperature", round(box.get("evaporatorTemperature").getAsDouble(), 1));
        List<JsonObject> sessions = coldSessions.get(vin);
        if (box.get("switchStatus").getAsInt() == 1 && !sessions.isEmpty()) {
            JsonObject running = sessions.get(sessions.size() - 1);
            r.add("temperatureChartData", running.get("temperatures"));
            r.add("energyConsumptionChartData", running.get("energy"));
        }
        return Reply.ok(r);
    }

    /** KTColdMachineControlRequest {vin, switchStatus 0/1, temperature -30..30 (the machine's range), location}. */
    private Reply coldControl(Call c) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "vin"));
        int status = body.get("switchStatus").getAsInt(), temperature = body.get("temperature").getAsInt();
        if (status != 0 && status != 1) return Reply.error(500, "开关状态错误");
        if (temperature < -30 || temperature > 30) return Reply.error(500, "温度超出冷机设定范围");
        switchCold(vin, status, temperature);
        return Reply.envelope(200, status == 1 ? "冷机已开启" : "冷机已关闭", null);
    }

    /** KTTemperatureAlarmSettingRequest {vin, coldMachineTemperature, alarmRange 1-3, location}. */
    private Reply coldAlarm(Call c) {
        JsonObject body = c.json();
        String vin = ownVin(c, str(body, "vin"));
        int range = body.get("alarmRange").getAsInt();
        if (range < 1 || range > 3) return Reply.error(500, "报警范围错误");
        JsonObject box = coldBox(vin);
        if (box.get("switchStatus").getAsInt() != 1) return Reply.error(500, "请先开启冷机");
        box.addProperty("alarmRange", range);
        return Reply.envelope(200, "报警温度设置成功", null);
    }

    /** KTDefrostControlRequest {vin, location}: defrosts a running machine whose evaporator is at most 5℃. */
    private Reply defrost(Call c) {
        String vin = ownVin(c, str(c.json(), "vin"));
        JsonObject box = coldBox(vin);
        if (box.get("switchStatus").getAsInt() != 1) return Reply.error(500, "请先开启冷机");
        if (box.get("evaporatorTemperature").getAsDouble() > 5) return Reply.error(500, "当前温度无需化霜");
        box.addProperty("defrostCount", box.get("defrostCount").getAsInt() + 1);
        return Reply.envelope(200, "化霜指令已下发", null);
    }

    /** Query vin: the box's faults as reported (data.json "coldBoxes" faults), newest first. */
    private Reply coldFaults(Call c) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        JsonObject box = coldBox(vin);
        JsonArray faults = box.has("faults") ? box.getAsJsonArray("faults") : new JsonArray();
        if (faults.isEmpty()) return Reply.envelope(200, "暂无故障", null);
        return Reply.ok(faults);
    }

    /** Query vin: each session of the machine, newest first, with its temperature or energy readings. */
    private Reply coldHistory(Call c, String series, String field) {
        String vin = ownVin(c, c.query.getOrDefault("vin", ""));
        syncSigned();
        coldBox(vin);
        JsonArray list = new JsonArray();
        List<JsonObject> sessions = coldSessions.get(vin);
        for (int i = sessions.size() - 1; i >= 0; i--) {
            JsonObject record = new JsonObject();
            record.add("launchTime", sessions.get(i).get("launchTime"));
            record.add(field, sessions.get(i).get(series));
            list.add(record);
        }
        return Reply.ok(list);
    }
}
